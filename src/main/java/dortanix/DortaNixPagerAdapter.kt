/*
 * Serves the activity's pages list to ViewPager2: the page count is the list size, and each
 * position returns the fragment instance already in the list.
 */
package dortanix

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.sport.record.DortaNixActivity

class DortaNixPagerAdapter(private val activity: DortaNixActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment = activity.pages[position]
    override fun getItemCount(): Int = activity.pages.size
}
