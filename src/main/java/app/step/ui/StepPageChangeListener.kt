/*
 * Keeps the step screen's radio group in step with its ViewPager2. Page 0 checks the day button, 1
 * the week button and 2 the month button.
 */
package app.step.ui

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.step.StepActivity
import databinding.StepActivityBinding

class StepPageChangeListener(val activity: StepActivity) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Any other position leaves the current radio selection unchanged.
        when (position) {
            0 -> {
                (activity.getBinding() as StepActivityBinding).radioGroup.check(R.id.radioDay)
            }

            1 -> {
                (activity.getBinding() as StepActivityBinding).radioGroup.check(R.id.radioWeek)
            }

            2 -> {
                (activity.getBinding() as StepActivityBinding).radioGroup.check(R.id.radioMonth)
            }
        }
    }
}
