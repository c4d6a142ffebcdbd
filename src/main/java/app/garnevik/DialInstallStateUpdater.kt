/*
 * Applies an updated dial to the activity's list. The entry with the same d_id is replaced, and
 * every other entry with is_install 1 is reset to 0 and its status recomputed.
 */
package app.garnevik

import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.ui.device.daldedor.category.GarneVikActivity
import app.device2.WatchUtils

class DialInstallStateUpdater(private val activity: GarneVikActivity) :
    Function1<DialBean, Unit> {
    override fun invoke(dial: DialBean) {
        var position = -1
        activity.adapter.data.forEachIndexed { index, any ->
            val dialBean = any as DialBean
            if (dialBean.d_id == dial.d_id) {
                position = index
            } else {
                if (dialBean.`is_install` == 1) {
                    dialBean.`is_install` = 0
                    WatchUtils.updateDialStatus(dialBean)
                }
            }
        }
        // If no entry matches, position stays -1 and nothing is replaced, though the other entries
        // are still reset.
        if (position >= 0) activity.adapter.data[position] = dial
        app.helpers.DebugLog.f("position=$position")
        activity.adapter.notifyDataSetChanged()

    }
}
