/*
 * Keeps the activity's radio group in step with the pager. Pages 0 to 3 check the day, week, month
 * and all buttons in that order, and any other position leaves the selection unchanged.
 */
package dortanix

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.sport.record.DortaNixActivity
import databinding.ActivitySportRecordBinding as FragmentSportRecordBinding

class DortaNixPageChangeCallback(private val activity: DortaNixActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> (activity.binding as FragmentSportRecordBinding).radioGroup.check(R.id.radioDay)
            1 -> (activity.binding as FragmentSportRecordBinding).radioGroup.check(R.id.radioWeek)
            2 -> (activity.binding as FragmentSportRecordBinding).radioGroup.check(R.id.radioMonth)
            3 -> (activity.binding as FragmentSportRecordBinding).radioGroup.check(R.id.radioAll)
        }
    }
}
