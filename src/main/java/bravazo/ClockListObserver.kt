/*
 * Receives the emitted clock list, stores it on the activity and updates the activity's adapter to
 * show either the rows or a no-clock empty view.
 */
package bravazo

import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.ui.device.clock.BravaZoActivity

class ClockListObserver(private val activity: BravaZoActivity) : (Any?) -> Unit {

override fun invoke(equipmentLiveData: Any?) {
    // An unchecked cast: the emitted value must be a List of BravaZoConfig.
    activity.mClockList = equipmentLiveData as List<BravaZoConfig>
    val dataList = activity.mClockList
    // An empty list clears the rows and turns on the empty layout.
    if (dataList.isEmpty()) {
        activity.adapter.setList(null)
        activity.adapter.setEmptyView(R.layout.layout_no_clock)
        activity.adapter.isUseEmpty = true
    } else {
        activity.adapter.isUseEmpty = false
        activity.adapter.setList(dataList)
    }

}
}
