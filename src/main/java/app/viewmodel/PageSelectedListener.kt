package app.viewmodel

import androidx.viewpager.widget.ViewPager
import com.velraro.watch.ui.MainActivity

/**
 * Keeps MainActivity's bottom navigation on the tab of the page shown: page i checks the i-th
 * menu item (home, sport, device, mine).
 */
class PageSelectedListener(private val activity: MainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        val menu = activity.binding.bottomNavigation.menu
        if (position in 0 until menu.size()) {
            menu.getItem(position).isChecked = true
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
