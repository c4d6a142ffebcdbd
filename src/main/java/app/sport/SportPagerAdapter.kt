/*
 * Serves the owning SportFragment's fragments list as ViewPager pages, so that list must be filled
 * before the adapter is attached.
 */
package app.sport

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SportPagerAdapter(val owner: SportFragment, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getItem(i: Int): Fragment {
        return owner.fragments.get(i)
    }

    override fun getCount(): Int {
        return owner.fragments.size
    }
}
