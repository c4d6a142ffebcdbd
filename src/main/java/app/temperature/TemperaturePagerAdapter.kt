/*
 * Serves the activity's fragments list to ViewPager2 as one page per fragment, so pager positions
 * follow that list's order.
 */
package app.temperature

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.velraro.watch.ui.home.temperature.TemperatureActivity

// 适配器
class TemperaturePagerAdapter(private val activity: TemperatureActivity) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment = activity.fragments[position]
    override fun getItemCount(): Int = activity.fragments.size
}
