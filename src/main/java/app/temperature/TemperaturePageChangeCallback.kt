/*
 * Keeps the day, week and month radio buttons in step with swipes by checking the button for the
 * selected pager position.
 */
package app.temperature

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.temperature.TemperatureActivity

// 滑动切换统计数据
class TemperaturePageChangeCallback(private val activity: TemperatureActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Positions other than 0 to 2 leave the current check unchanged.
        when (position) {
            0 -> activity.binding.radioGroup.check(R.id.radioDay)
            1 -> activity.binding.radioGroup.check(R.id.radioWeek)
            2 -> activity.binding.radioGroup.check(R.id.radioMonth)
        }

    }
}
