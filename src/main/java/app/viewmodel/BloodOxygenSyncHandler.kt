/*
 * Logs the synced blood oxygen records as one entry, then saves them in a coroutine launched in
 * the view model's scope.
 */
package app.viewmodel

import app.helpers.DebugLog
import callback.BleCallback
import com.velraro.watch.ui.MainActivity
import kotlinx.coroutines.launch
import device.command.BloodOxygenRecord

class BloodOxygenSyncHandler(val activity: MainActivity) : BleCallback<Any?> {
    override fun onResult(data: Any?) {
        val bloodOxygenList = data as List<BloodOxygenRecord>
        val sb = StringBuilder()
        sb.append("同步自动血氧数据,size=${bloodOxygenList.size}\n")
        for (bloodOxygen in bloodOxygenList) {
            sb.append("${bloodOxygen} \n")
        }
        DebugLog.f(sb.toString())

        activity.viewModel.apply {
            // launch returns at once, so the save finishes after onResult has returned.
            launch {
                saveBloodOxygenCoroutine(bloodOxygenList)
            }
        }
    }
}
