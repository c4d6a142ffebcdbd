/*
 * Maps loadState codes to the adapter's empty view and load-more footer: 2 turns the empty view
 * on, 3 turns it off, 5 shows loading, 6 complete, 8 end and 7 failure.
 */
package app.garnevik

import bindings.DialCategoryBinding
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.daldedor.category.GarneVikActivity

class LoadStateObserver(private val activity: GarneVikActivity) :
    Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        if (integer == null || integer != 2) {
            if (integer == null || integer != 3) {
                if (integer == null || integer != 5) {
                    if (integer == null || integer != 6) {
                        // Each nested check passes only when the value differs from the earlier
                        // codes, so this point is reached for 8, 7, 4, null and any other value.
                        if (integer != null &&
                            //加载到底
                            integer == 8
                        ) {
                            activity.adapter.loadMoreModule.loadMoreEnd()
                        } else if (integer == null ||
                            //加载失败
                            integer != 7
                        ) {
                            // Every value other than 8 and 7 at this point, including null and the
                            // 4 set by initDataError, clears the list and shows a network-error
                            // view whose click switches to tab 2.
                            activity.adapter.setList(null)
                            val v = activity.layoutInflater.inflate(
                                R.layout.view_net_error,
                                (activity.binding as DialCategoryBinding).recyclerView,
                                false
                            )
                            v.setOnClickListener { activity.switchTab(2) }
                            activity.adapter.setEmptyView(v)
                            activity.adapter.isUseEmpty = true
                        } else {
                            activity.adapter.loadMoreModule.loadMoreFail()
                        }
                    } else {
                        //加载完成
                        activity.adapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    activity.adapter.loadMoreModule.loadMoreToLoading()
                }
            } else {
                //加载完成
                activity.adapter.isUseEmpty = false
            }
        } else {
            // State 2 is set while the first page is being requested.
            activity.adapter.isUseEmpty = true
        }
    }
}
