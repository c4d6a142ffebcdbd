/*
 * Drives the dial-install screen of DialCustomActivity while a custom dial push runs, acting as
 * the PushDataCallback handed to CyriTorTask. onStart stamps the start time and sets isPushing,
 * and onProgress redraws the progress bar and the install button. onFinish and onError both
 * restore the install button and clear isPushing. On finish, a ConfigPushTask carrying the
 * activity's dialConfig is posted to the repository handler, but only while the repository reports
 * connected and UiFlags.deviceReady holds.
 */
package cyritor

import android.view.View
import android.widget.Toast
import callback.PushDataCallback
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.UiFlags
import com.velraro.watch.ui.device.daldedor.custom.DialCustomActivity
import app.helpers.DebugLog
import runnable.ConfigPushTask

/** PushDataCallback实现 */
class CyriTorCallback constructor(val activity: DialCustomActivity) : PushDataCallback {

    override fun onProgress(progress: Int) {
        val valueTxt = activity.resources.getString(R.string.installing)
        activity.binding.progressBar.visibility = View.VISIBLE
        activity.binding.progressBar.progress = progress
        // The button text is the installing string, three dots and the percentage, so progress 42
        // ends in ...42%.
        activity.binding.installButton.text = "${valueTxt}...${progress}%"
        activity.binding.installButton.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r12)
        activity.binding.installButton.setTextColor(activity.resources.getColor(R.color.color_00aaff))
    }

    override fun onStart() {
        activity.timestamp = System.currentTimeMillis()
        activity.isPushing = true
    }

    override fun onFinish() {
        // Whole seconds since onStart, truncated: 12500 ms logs 12s.
        app.helpers.DebugLog.f("end costTime=${(System.currentTimeMillis() - activity.timestamp) / 1000}s")
        app.helpers.DebugLog.f("updateDialConfig-->mCustomDialConfig=${activity.dialConfig}")
        val isConnectedAndAuthed = activity.dialRepository.isConnected && UiFlags.deviceReady
        if (!isConnectedAndAuthed) {
            Toast.makeText(activity, activity.getString(R.string.device_has_disconnected), Toast.LENGTH_SHORT)
                .show()
        }
        if (isConnectedAndAuthed) {
            val repository = activity.dialRepository
            repository.handler.post(ConfigPushTask(repository, 3, activity.dialConfig))
        }
        activity.showInstallButton()
        activity.isPushing = false
    }

    override fun onError(msg: String?) {
        DebugLog.logMessage("onDfuError-->msg=", msg)
        activity.isPushing = false
        Toast.makeText(activity, R.string.tip_push_dial_fail, Toast.LENGTH_SHORT).show()
        activity.showInstallButton()
    }
}
