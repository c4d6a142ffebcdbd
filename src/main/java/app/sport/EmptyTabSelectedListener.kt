/*
 * Implements every TabLayout tab callback as a no-op, so attaching it changes no tab behavior.
 */
package app.sport

import com.google.android.material.tabs.TabLayout

class EmptyTabSelectedListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }
}
