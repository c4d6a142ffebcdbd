/*
 * Supplies ViewPager2 pages from the activity's tabTitles list, whose entries are the fragments
 * themselves, one page per entry.
 */
package app.ecg

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryActivity

class EcgHistoryAdapter(val activity: EcgHistoryActivity):FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment {
        // Returns the stored fragment instance, so position must stay below tabTitles.size.
        return activity.tabTitles[position]
    }

    override fun getItemCount(): Int {
        return activity.tabTitles.size
    }
}
