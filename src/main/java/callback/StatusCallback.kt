package callback

import android.app.Activity
import androidx.databinding.a_2

/**
 * Status reply of the watch to a system command (reboot, power-off, format, delete data), handed
 * in by DispatchCommandTask(…, 0) as the connection's rssiCallback; logged for the screen that
 * registered it.
 */
class StatusCallback(private val activity: Activity) : BleCallback<Int> {
    override fun onResult(result: Int) {
        a_2.f("${activity.javaClass.simpleName} status=$result")
    }
}
