/*
 * Serves the activity's fragments list to ViewPager2 by index, so the page count always follows
 * that list's size.
 */
package app.dortanix

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.dortanix.DeviceDortaNixActivity

class DortaNixPagerAdapter(private val activity: DeviceDortaNixActivity) :
    FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        return activity.fragments[position]
    }

    override fun getItemCount(): Int = activity.fragments.size

}
