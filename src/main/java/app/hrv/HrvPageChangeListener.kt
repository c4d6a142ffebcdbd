/*
 * Keeps the day, week and month radio buttons in step with the pager. Positions 0, 1 and 2 check
 * day, week and month, and other positions change nothing.
 */
package app.hrv

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.hrv.HRVActivity

class HrvPageChangeListener(private val activity: HRVActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> activity.binding.radioGroup.check(R.id.radioDay)
            1 -> activity.binding.radioGroup.check(R.id.radioWeek)
            2 -> activity.binding.radioGroup.check(R.id.radioMonth)
        }
    }
}
