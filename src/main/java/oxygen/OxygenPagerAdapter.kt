/*
 * Supplies the oxygen pager's pages straight from activity.fragments. Page count and order follow
 * that list, and createFragment returns its existing instances.
 */
package oxygen

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.oxygen.OxygenActivity

class OxygenPagerAdapter(val activity: OxygenActivity)  : FragmentStateAdapter(activity) {


    override fun getItemCount(): Int {

        return activity.fragments.size

    }

    override fun createFragment(position: Int): Fragment {

        return activity.fragments[position]

    }

}
