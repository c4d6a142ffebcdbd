/*
 * Serves ViewPager2 pages from activity.tabTitles: the page count is its size, and page n is
 * element n cast to Fragment, which fails with ClassCastException if that element is not one.
 */
package app.calories

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.calories.CaloriesActivity

class CaloriesPagerAdapter(val activity: CaloriesActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        return activity.tabTitles[position] as Fragment
    }

    override fun getItemCount(): Int {
        return activity.tabTitles.size
    }
}
