package app.ecg

import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryActivity

class EcgHistoryPageChangeCallback (val activity: EcgHistoryActivity) : ViewPager2.OnPageChangeCallback() {

    // Checks the day, week or month radio button that matches the given index
    override fun onPageSelected(position: Int) {
        // Positions outside 0 to 2 leave the radio group's current check unchanged.
        when (position) {
            0 ->
                activity.binding.radioGroup.check(R.id.radioDay)
            1 ->
                activity.binding.radioGroup.check(R.id.radioWeek)
            2 ->
                activity.binding.radioGroup.check(R.id.radioMonth)
        }
    }

}
