/*
 * Adapts HomeFragment to a (LastData) -> Unit callback: each call renders the data, then stops the
 * swipe-refresh spinner.
 */
package app.home

import device.command.LastData

class RefreshCallback(fragment: HomeFragment) : (LastData) -> Unit {
    val fragment: HomeFragment
    init {
        this.fragment = fragment
    }
    override fun invoke(lastData: LastData) {
        fragment.renderData(lastData)
        fragment.binding.swipeRefresh.isRefreshing = false
    }
}
