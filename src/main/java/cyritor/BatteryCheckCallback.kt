package cyritor

import android.widget.Toast
import callback.BleCallback
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.daldedor.custom.DialCustomActivity
import app.runnable.CyriTorTask

/** 电池电量check，不能低于25% */
class BatteryCheckCallback constructor(val activity: DialCustomActivity) :
    BleCallback<Any> {
    /**
     * The result must be a Number, or the cast throws. Below 25 the push is dropped and isPushing
     * is cleared; at 25 or more the push is posted to the repository handler with a new
     * CyriTorCallback.
     */
    override fun onResult(batteryLevel: Any) {
        val level = (batteryLevel as Number).toInt()
        if (level < 25) {
            activity.isPushing = false
            Toast.makeText(
                activity,
                R.string.daldedor_push_error_low_battery,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            val repository = activity.dialRepository
            val path = activity.customBgPath
            val pushDataCallback = CyriTorCallback(activity)
            repository.handler.post(CyriTorTask(repository, path, pushDataCallback, 1))
        }
    }
}
