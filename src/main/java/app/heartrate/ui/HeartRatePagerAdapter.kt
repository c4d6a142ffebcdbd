/*
 * Serves the activity's fragments list to ViewPager2. The count and each page come straight from
 * that list, so every element must be a Fragment or the cast fails.
 */
package app.heartrate.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.heartrate.HeartRateActivity

class HeartRatePagerAdapter(private val activity: HeartRateActivity) :
    FragmentStateAdapter(activity) {

    override fun getItemCount(): Int {
        return activity.fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return activity.fragments[position] as Fragment
    }
}
