/*
 * Keeps the activity's radio group in step with the pager: pages 0 to 3 check day, week, month and
 * all, and any other position leaves the selection as it is.
 */
package app.dortanix

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.dortanix.DeviceDortaNixActivity

class DortaNixPageCallback(private val activity: DeviceDortaNixActivity) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> activity.binding.radioGroup.check(R.id.radioDay)
            1 -> activity.binding.radioGroup.check(R.id.radioWeek)
            2 -> activity.binding.radioGroup.check(R.id.radioMonth)
            3 -> activity.binding.radioGroup.check(R.id.radioAll)
        }
    }

}
