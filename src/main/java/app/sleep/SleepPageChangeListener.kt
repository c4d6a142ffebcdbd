/*
 * Keeps the activity's day, week and month radio group in step with the pager when the user swipes
 * to another page.
 */
package app.sleep

import androidx.viewpager2.widget.ViewPager2

import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.sleep.SleepActivity
import com.velraro.watch.databinding.ActivitySleepBinding

class SleepPageChangeListener(
    private val activity: SleepActivity  // 显式传入 activity 参数
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Pages 0, 1 and 2 map to day, week and month; any other position leaves the radio
        // selection unchanged.
        when (position) {
            0 -> (activity.binding as ActivitySleepBinding).radioGroup.check(R.id.radioDay)
            1 -> (activity.binding as ActivitySleepBinding).radioGroup.check(R.id.radioWeek)
            2 -> (activity.binding as ActivitySleepBinding).radioGroup.check(R.id.radioMonth)
        }
    }
}
