/*
 * Serves the activity's prebuilt fragments as ViewPager2 pages, one page per list entry.
 */
package bloodpressure

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.bloodpressure.BloodPressureActivity

internal class BloodPressurePagerAdapter(private val activity: BloodPressureActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance rather than creating a new one.
        return activity.fragments[position]
    }

    override fun getItemCount(): Int {
        return activity.fragments.size
    }
}
