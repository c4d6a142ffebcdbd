/*
 * Keeps the day, week and month radio buttons in step with the pager. Pages 0, 1 and 2 check
 * radioDay, radioWeek and radioMonth, and any other position leaves the selection unchanged.
 */
package oxygen

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.oxygen.OxygenActivity

class OxygenPageChangeCallback(private val activity: OxygenActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                activity.binding
                    .radioGroup
                    .check(R.id.radioDay)
            }

            1 -> {
                activity.binding
                    .radioGroup
                    .check(R.id.radioWeek)
            }

            2 -> {
                activity.binding
                    .radioGroup
                    .check(R.id.radioMonth)
            }
        }
    }
}
