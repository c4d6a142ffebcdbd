/*
 * Backs a view pager with the activity's fragments list. The page count is that list's size, and
 * each position returns the element at the same index, cast to Fragment.
 */
package app.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velraro.watch.ui.MainActivity

internal class MainPagerAdapter(private val activity: MainActivity, fm: FragmentManager) : FragmentPagerAdapter(fm) {
    override fun getItem(i: Int): Fragment {
        val obj = activity.fragments[i]
        // The cast throws if an entry at that index is not a Fragment.
        return obj as Fragment
    }

    override fun getCount(): Int {
        val list = activity.fragments
        return list.size
    }
}
