/*
 * Supplies ViewPager2 pages straight from the activity's fragments list, one page per entry.
 */
package app.daldedor

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.device.daldedor.DaldeDorActivity

class DaldeDorAdapter(val activity: DaldeDorActivity) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        // Hands back the stored instance rather than a new one, so position must stay below the
        // list size.
        return activity.fragments[position]
    }

    override fun getItemCount(): Int {
        return activity.fragments.size
    }
}
