/*
 * Keeps the radio group in step with the pager: pages 0, 1 and 2 check the day, week and month
 * buttons, and any other position leaves the group unchanged.
 */
package app.heartrate.ui

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.heartrate.HeartRateActivity

class HeartRatePageListener(private val activity: HeartRateActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> activity.binding.radioGroup.check(R.id.radioDay)
            1 -> activity.binding.radioGroup.check(R.id.radioWeek)
            2 -> activity.binding.radioGroup.check(R.id.radioMonth)
        }
    }
}
