package app.viewmodel

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velraro.watch.ui.MainActivity

/**
 * Bottom navigation of MainActivity: the i-th menu item shows page i of the pager, without the
 * scroll animation.
 */
@Suppress("DEPRECATION")
class NavItemSelectedListener(private val activity: MainActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val menu = activity.binding.bottomNavigation.menu
        for (i in 0 until menu.size()) {
            if (menu.getItem(i).itemId == item.itemId) {
                activity.binding.viewPager.setCurrentItem(i, false)
                return true
            }
        }
        return false
    }
}
