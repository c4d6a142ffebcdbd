/*
 * Receives synced sleep records over BLE and logs the count followed by each record on its own
 * line. It then launches the view model's SaveSleepToDbContinuation with the records, so storing
 * them runs in a coroutine.
 */
package app.viewmodel

import callback.BleCallback
import device.command.SleepRecord as SleepData
import com.velraro.watch.ui.MainActivity

class SleepDataSyncConsumer(val activity: MainActivity) : BleCallback<List<SleepData>> {
    override fun onResult(data: List<SleepData>) {
        val sb = StringBuilder()
        sb.append("同步分段睡眠数据,size=" + data.size + "\n")
        for (item in data) {
            sb.append(item.toString() + " \n")
        }
        app.helpers.DebugLog.f(sb.toString())
        // 先打印收到的数据,然后交给viewModel处理
        val viewModel = activity.viewModel
        viewModel.launch({ viewModel.SaveSleepToDbContinuation(data) })
    }
}
