/*
 * Handles the upload response. On code 200 it posts 1 to the "action_sport" event bus channel;
 * otherwise it shows the server's result text as a toast. Either way it dismisses the progress
 * dialog and closes the activity.
 */
package sport.map.helpers

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.ui.sport.map.StartSportActivity

class UploadSportCallback(private val viewModel: SportViewModel, private val activity: StartSportActivity) :
    (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // The cast throws if the callback gets anything other than a BaseResp.
        val resp = value as BaseResp
        if (resp.code == 200) {
            // 请求成功时调用此函数
            LiveEventBus.get<Int>("action_sport").post(1)
        } else {
            viewModel.showToast(resp.result)
        }
        activity.progressDialog.dismiss()
        activity.finish() // 关闭当前页面
    }
}
