/*
 * Logs each synced body temperature record on its own line, then saves the list in a coroutine
 * launched in the view model's scope.
 */
package app.viewmodel

import app.helpers.DebugLog
import callback.BleCallback
import com.velraro.watch.ui.MainActivity
import kotlinx.coroutines.launch
import device.command.BodyTempRecord

class BodyTempSyncHandler(val activity: MainActivity) : BleCallback<Any?> {
    override fun onResult(data: Any?) {
        val bodyTempList = data as List<BodyTempRecord>
        for (item in bodyTempList) {
            DebugLog.f("同步体温数据item=$item")
        }
        activity.viewModel.apply {
            // onResult does not wait for this save.
            launch {
                saveBodyTemperatureCoroutine(activity.viewModel, bodyTempList)
            }
        }
    }
}
