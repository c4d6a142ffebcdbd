/*
 * Feeds the pager from the activity's dateTypes list, so page order and page count follow that
 * list.
 */
package app.sleep

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.velraro.watch.ui.home.sleep.SleepActivity

class SleepPagerAdapter(
    private val activity: SleepActivity  // 显式传入 activity 参数
) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        // Returns the fragment object already held in the list at that position rather than
        // building a new one.
        return activity.dateTypes[position]
    }
    override fun getItemCount() = activity.dateTypes.size
}
