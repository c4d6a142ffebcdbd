package callback

import android.app.Activity
import app.helpers.DebugLog

/**
 * Status reply of the watch to a system command (reboot, power-off, format, delete data), handed
 * in by DispatchCommandTask(…, 0) as the connection's rssiCallback; logged for the screen that
 * registered it.
 */
class StatusCallback(private val activity: Activity) : BleCallback<Int> {
    override fun onResult(result: Int) {
        DebugLog.f("${activity.javaClass.simpleName} status=$result")
    }
}
