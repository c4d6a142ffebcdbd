package app.viewmodel

import androidx.databinding.a_2
import callback.BleCallback
import com.velraro.watch.ui.MainActivity
import device.command.BodyTempRecord
import viewmodel.launch

class BodyTempSyncHandler(val activity: MainActivity) : BleCallback {
    override fun onDataReceived(data: Any?) {
        val bodyTempList = data as List<BodyTempRecord>
        // Logs one entry per record, unlike the other handlers, which log a single batch.
        for (item in bodyTempList) {
            a_2.f("同步体温数据item=$item")
        }
        activity.getViewModel().apply {
            // The save runs in a view model coroutine.
            launch {
                saveBodyTemperatureCoroutine(bodyTempList)
            }
        }
    }
}
