/*
 * Handles BLE results for the HRV screen, using only results whose type matches the activity's
 * commandId. Their data is shown and stored in preferences, and a status of 2 also shows the
 * no_wear_ring_tip toast.
 */
package app.hrv

import callback.BleCallback
import com.blankj.utilcode.util.ToastUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.hrv.HRVActivity
import device.command.HandleTestResult
import databinding.ActivityHrvBinding
import app.device2.AppPreferences

internal class HrvScoreCallback(private val activity: HRVActivity) : BleCallback<Any> {
    override fun onResult(obj: Any) {
        // Any other result type fails this cast and throws.
        val bean = obj as HandleTestResult
        val type = bean.type
        if (type == activity.commandId) {
            (activity.getBinding() as ActivityHrvBinding).handleTestResult.text = bean.data.toString()
            AppPreferences.handleHrv = bean.data
            if (bean.status == 2) {
                ToastUtils.showShort(activity.getString(R.string.no_wear_ring_tip))
            }
        }
    }
}
