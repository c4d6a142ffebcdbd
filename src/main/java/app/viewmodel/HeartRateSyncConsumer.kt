/*
 * Receives synced heart-rate records over BLE and logs the count followed by each record on its
 * own line. It then launches saveHeartRateCoroutine through the view model, so saving runs in a
 * coroutine rather than inside this callback.
 */
package app.viewmodel

import callback.BleCallback
import device.command.HeartRateRecord as HeartRateData
import com.velraro.watch.ui.MainActivity

class HeartRateSyncConsumer(val activity: MainActivity) : BleCallback<List<HeartRateData>> {
    override fun onResult(data: List<HeartRateData>) {
        val sb = StringBuilder()
        sb.append("同步自动心率数据,size=" + data.size + "\n")
        for (item in data) {
            sb.append(item.toString() + " \n")
        }
        app.helpers.DebugLog.f(sb.toString())
        // 先打印收到的数据,然后交给viewModel处理
        val viewModel = activity.viewModel
        viewModel.launch({ saveHeartRateCoroutine(viewModel, data) })
    }
}
