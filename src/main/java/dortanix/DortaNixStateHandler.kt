/*
 * Translates view-model state codes into adapter calls. States 2 and 3 switch the empty view on
 * and off around the first load, and states 5 to 8 drive the load-more footer.
 */
package dortanix

import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.sport.record.DortaNixFragment
import app.ui.clicks.SwitchClickListener

class DortaNixStateHandler(private val fragment: DortaNixFragment) : (Int?) -> Unit {
    override fun invoke(state: Int?) {
        when (state) {
            // first page requested
            2 -> {
                fragment.adapter.isUseEmpty = true
            }
            // first page loaded
            3 -> {
                fragment.adapter.isUseEmpty = false
            }
            // next page requested
            5 -> {
                fragment.adapter.loadMoreModule.loadMoreToLoading()
            }
            // next page loaded
            6 -> {
                fragment.adapter.loadMoreModule.loadMoreComplete()
            }
            // last page reached
            8 -> {
                fragment.adapter.loadMoreModule.loadMoreEnd()
            }
            // next page failed
            7 -> {
                fragment.adapter.loadMoreModule.loadMoreFail()
            }
            else -> {
                // Every other value, including null and the 4 set by initDataError, clears the
                // list and shows a network-error view whose click listener gets the code 10.
                fragment.adapter.setList(null)
                fragment.layoutInflater.inflate(R.layout.view_net_error, fragment.binding.recyclerView, false)
                    .apply {
                        setOnClickListener(SwitchClickListener(fragment, 10))
                    }.let {
                        fragment.adapter.setEmptyView(it)
                    }
                fragment.adapter.isUseEmpty = true
            }
        }
    }
}
