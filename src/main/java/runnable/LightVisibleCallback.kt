package runnable

import android.view.View
import com.huawei.hms.hmsscankit.OnLightVisibleCallBack
import com.velraro.watch.ui.device.qrcard.ScanQrcodeActivity

/**
 * Told by the scanner view when the flashlight button is useful (a dark scene) or not; type 3 shows
 * or hides the scan screen's flashlight button accordingly.
 */
class LightVisibleCallback(private val target: Any, private val type: Int) : OnLightVisibleCallBack {
    override fun onVisibleChanged(visible: Boolean) {
        if (type == 3) {
            val activity = target as ScanQrcodeActivity
            activity.flushButton?.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
