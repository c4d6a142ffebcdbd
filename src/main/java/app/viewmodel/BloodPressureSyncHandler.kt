/*
 * Logs the synced blood pressure records as one entry, then saves them in a coroutine launched in
 * the view model's scope.
 */
package app.viewmodel

import app.helpers.DebugLog
import callback.BleCallback
import com.velraro.watch.ui.MainActivity
import kotlinx.coroutines.launch
import device.command.BloodPressureRecord

class BloodPressureSyncHandler(val activity: MainActivity) : BleCallback<Any?> {
    override fun onResult(data: Any?) {
        // This unchecked cast verifies only the List type, not the record type of each element.
        val bloodPressureList = data as List<BloodPressureRecord>
        val sb = StringBuilder()
        sb.append("同步自动血压数据,size=${bloodPressureList.size}\n")
        for (bloodPressure in bloodPressureList) {
            sb.append("${bloodPressure} \n")
        }
        DebugLog.f(sb.toString())

        activity.viewModel.apply {
            launch {
                saveBloodPressureCoroutine(bloodPressureList)
            }
        }
    }
}
