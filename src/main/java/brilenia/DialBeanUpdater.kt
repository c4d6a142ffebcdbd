package brilenia

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity

/**
 * Stores the new bean before redrawing, then announces a status change for this dial id.
 */
class DialBeanUpdater(private val activity: BrileNiaActivity) : (DialBean) -> Unit {
    override fun invoke(bean: DialBean) {
        activity.dialBean = bean
        activity.updateUi()
        LiveEventBus.get<String>("ACTION_DIAL_STATUS_CHANGE").post(activity.dialId.toString())
    }
}
