/*
 * Does its work only on a 200 code and ignores every other response. The UI is refreshed before
 * downloading is cleared. The dial file is pushed only if a dialBean exists.
 */
package brilenia

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity

/**
 * 接口返回成功后刷新界面、推送表盘文件并通知表盘状态变更
 */
class InstallStatusHandler(private val activity: BrileNiaActivity) : (BaseResp) -> Unit {
    override fun invoke(resp: BaseResp) {
        if (resp.code == 200) {
            activity.updateUi()
            activity.downloading = false
            activity.dialBean?.let { activity.pushDialToDevice(it.getFilePath()) }
            LiveEventBus.get<String>("ACTION_DIAL_STATUS_CHANGE").post(activity.dialId.toString())
        }
    }
}
