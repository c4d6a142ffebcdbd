/*
 * Receives synced segment step records over BLE and logs the count followed by each record on its
 * own line. It then launches the view model's SaveStepToDbContinuation with the records, so
 * storing them runs in a coroutine.
 */
package app.viewmodel

import callback.BleCallback
import device.command.SegmentStep as SegmentStepData
import com.velraro.watch.ui.MainActivity

class StepDataSyncConsumer(val activity: MainActivity) : BleCallback<List<SegmentStepData>> {
    override fun onResult(data: List<SegmentStepData>) {
        val sb = StringBuilder()
        sb.append("同步分段计步数据,size=" + data.size + "\n")
        for (item in data) {
            sb.append(item.toString() + " \n")
        }
        app.helpers.DebugLog.f(sb.toString())
        // 先打印收到的数据,然后交给viewModel处理
        val viewModel = activity.viewModel
        viewModel.launch({ viewModel.SaveStepToDbContinuation(data) })
    }
}
