/*
 * Keeps the activity's radio group in step with swipes: pages 0, 1 and 2 check radioDay, radioWeek
 * and radioMonth, and any other position leaves the checked button unchanged.
 */
package app.calories

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.calories.CaloriesActivity

class CaloriesPageChangeListener(val activity: CaloriesActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                activity.binding.radioGroup.check(R.id.radioDay)
            }
            1 -> {
                activity.binding.radioGroup.check(R.id.radioWeek)
            }
            2 -> {
                activity.binding.radioGroup.check(R.id.radioMonth)
            }
        }
    }
}
