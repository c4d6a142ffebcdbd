/*
 * Serves ViewPager2 pages straight from activity.tabTitles, so the page count and order follow
 * that list and each position indexes it directly.
 */
package app.step.ui

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.step.StepActivity

class StepPagerAdapter(val activity: StepActivity) :
    FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return activity.tabTitles[position]
    }

    override fun getItemCount(): Int {
        return activity.tabTitles.size
    }

}
