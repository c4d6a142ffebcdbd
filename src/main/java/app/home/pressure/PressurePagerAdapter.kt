/*
 * Feeds the pager the activity's own fragment list, so both the page count and each page come
 * straight from activity.fragments.
 */
package app.home.pressure

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.pressure.PressureActivity

class PressurePagerAdapter(
    val activity: PressureActivity
) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int) = activity.fragments[position]
    override fun getItemCount() = activity.fragments.size
}
