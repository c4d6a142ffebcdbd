/*
 * Applies a sport type picked in the dialog. It dismisses the dialog, stores the position as the
 * activity's sportType, shows the type's name with two trailing spaces as the category title, and
 * posts the type on the "sport_type" LiveEventBus channel.
 */
package dortanix

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.ui.sport.record.DortaNixActivity
import app.device2.WatchUtils
import dialog.SportTypeFragment
import databinding.ActivitySportRecordBinding as FragmentSportRecordBinding
import app.helpers.DebugLog

class SportTypeSelectListener(private val activity: DortaNixActivity) : SportTypeFragment.OnTypeSelectListener {
    override fun onTypeSelected(position: Int) {
        activity.listener?.dismiss()
        activity.sportType = position
        DebugLog.logValue("OnItemSelect--> position=", position)
        val title = WatchUtils.getSportName(position, activity)
        (activity.binding as FragmentSportRecordBinding).category.text = "$title  "
        LiveEventBus.get<Int>("sport_type").post(activity.sportType)
    }
}
