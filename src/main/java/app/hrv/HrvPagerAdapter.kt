/*
 * Serves the pager from the activity's fragments list, so its size sets the page count and each
 * entry must be a Fragment.
 */
package app.hrv

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.hrv.HRVActivity

class HrvPagerAdapter(val act: HRVActivity) :
    FragmentStateAdapter(act) {
    override fun getItemCount(): Int {
        return act.fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return act.fragments[position] as Fragment
    }
}
