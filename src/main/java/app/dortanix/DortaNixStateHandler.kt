/*
 * Turns status codes into adapter state. Code 2 turns the empty view on and code 3 turns it off.
 * Codes 5, 6, 7 and 8 move the load-more footer to loading, complete, failed and ended.
 */
package app.dortanix

import app.ui.clicks.SwitchClickListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.dortanix.DortaNixFragment

class DortaNixStateHandler(private val fragment: DortaNixFragment) :
    Function1<Int?, Unit> {

    override fun invoke(it: Int?) {
        when (it) {
            2 -> fragment.adapter.isUseEmpty = true
            3 -> fragment.adapter.isUseEmpty = false
            5 -> fragment.adapter.loadMoreModule.loadMoreToLoading()
            6 -> fragment.adapter.loadMoreModule.loadMoreComplete()
            8 -> fragment.adapter.loadMoreModule.loadMoreEnd()
            7 -> fragment.adapter.loadMoreModule.loadMoreFail()
            else -> {
                // Any other code, null included, clears the list and shows a network-error view;
                // tapping it sends code 7 to a SwitchClickListener.
                fragment.adapter.setList(null)
                fragment.layoutInflater.inflate(
                    R.layout.view_net_error,
                    fragment.binding.recyclerView,
                    false
                ).apply {
                    setOnClickListener(SwitchClickListener(fragment, 7))
                    fragment.adapter.setEmptyView(this)
                    fragment.adapter.isUseEmpty = true
                }
            }
        }
    }

}
