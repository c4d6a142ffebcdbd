/*
 * Keeps the day, week and month radio buttons in step with the pager: positions 0, 1 and 2 check
 * the matching button, and any other position leaves the selection as it is.
 */
package app.home.pressure

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.pressure.PressureActivity

class PressurePageChangeListener(
    val activity: PressureActivity
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> activity.binding.radioGroup.check(R.id.radioDay)
            1 -> activity.binding.radioGroup.check(R.id.radioWeek)
            2 -> activity.binding.radioGroup.check(R.id.radioMonth)
        }
    }
}
