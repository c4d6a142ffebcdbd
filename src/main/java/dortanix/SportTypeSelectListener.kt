package dortanix

import com.applovin.impl.sdk.c.f_2
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.ui.sport.record.DortaNixActivity
import app.device2.WatchUtils
import dialog.SportTypeFragment
import databinding.ActivitySportRecordBinding as FragmentSportRecordBinding

class SportTypeSelectListener(private val activity: DortaNixActivity) : SportTypeFragment.OnTypeSelectListener {
    override fun onTypeSelected(position: Int) {
        activity.listener?.dismiss()
        // Assign the type before posting, because the sport_type event sends the stored field.
        activity.sportType = position
        f_2.c("OnItemSelect--> position=", position)
        val title = WatchUtils.getSportName(position, activity)
        (activity.binding as FragmentSportRecordBinding).category.text = "$title  "
        // Subscribers receive the position value as the sport type.
        LiveEventBus.get<Int>("sport_type").post(activity.sportType)
    }
}
