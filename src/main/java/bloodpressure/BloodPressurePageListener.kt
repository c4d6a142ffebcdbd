/*
 * Keeps the day, week and month radio buttons in step with the page ViewPager2 shows, with page 0
 * being day.
 */
package bloodpressure

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.bloodpressure.BloodPressureActivity
import databinding.BloodPressureBinding

internal class BloodPressurePageListener(private val activity: BloodPressureActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Positions above 2 leave the checked button unchanged.
        when (position) {
            0 -> (activity.binding as BloodPressureBinding).radioGroup.check(R.id.radioDay)
            1 -> (activity.binding as BloodPressureBinding).radioGroup.check(R.id.radioWeek)
            2 -> (activity.binding as BloodPressureBinding).radioGroup.check(R.id.radioMonth)
        }
    }
}
