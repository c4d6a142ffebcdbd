/*
 * On a 200 response, marks the current dialBean as installed by setting is_install to 1. It then
 * broadcasts the dial id and redraws the UI. Other codes change nothing.
 */
package brilenia

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity

class InstallSuccessHandler(private val activity: BrileNiaActivity) : (BaseResp) -> Unit {
    override fun invoke(resp: BaseResp) {
        if (resp.code == 200) {
            activity.dialBean?.is_install = 1
            LiveEventBus.get<String>("ACTION_DIAL_STATUS_CHANGE").post(activity.dialId.toString())
            activity.updateUi()
        }
    }
}
