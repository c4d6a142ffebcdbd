/*
 * Handles the adapter's load-more callback by fetching the next page for the activity's category
 * and appending it to the view model's dials. Progress goes through loadState: 5 while the request
 * runs, 6 when it returns, 8 when the page was short and 7 on error.
 */
package app.garnevik

import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.device.daldedor.category.GarneVikActivity
import app.device2.AppPreferences
import app.device2.WatchUtils
import app.helpers.ExifHelper
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import viewmodel.ViewModelProviderHelper

class LoadMoreListener(private val activity: GarneVikActivity) : OnLoadMoreListener {
    override fun onLoadMore() {
        val viewModel = ViewModelProviderHelper.getViewModel(activity, GarneVikViewModel::class.java)
        val loadState = viewModel.loadState.getValue()
        // A state of 5 means a page request is still running, so a second callback is ignored
        // instead of starting a parallel request for the next page.
        if (loadState == null || loadState != 5) {
            loadMore(
                ViewModelProviderHelper.getViewModel(activity, GarneVikViewModel::class.java),
                activity.categoryId
            )
        }
    }

    private fun loadMore(
        viewModel: GarneVikViewModel,
        categoryId: Int
    ) {
        app.helpers.DebugLog.f("loadMore: " + viewModel.page)
        // page is incremented before the request and decremented in the error block, so after a
        // failure the next attempt asks for the same page again.
        viewModel.launch(
            block = {
                val userInfo = AppPreferences.getUserInfo()
                if (userInfo.isNullOrEmpty()) return@launch
                val u = ExifHelper.fromJson(User::class.java, userInfo) ?: return@launch
                viewModel.loadState.value = 5
                viewModel.page++
                val token = AppPreferences.getToken() ?: ""
                val mac = u.mac_address
                val source = AppPreferences.getDeviceSource()
                val products = AppPreferences.getDeviceProductModel() ?: ""
                val dialList = viewModel.repository.getDialList(
                    categoryId, viewModel.page, source,
                    token, mac, products
                )
                viewModel.loadState.value = 6
                dialList.forEach { dialBean ->
                    WatchUtils.updateDialStatus(dialBean)
                    viewModel.dials.add(dialBean)
                }
                viewModel.dialsLiveData.value = viewModel.dials
                if (viewModel.pageSize > dialList.size) {
                    // A page shorter than pageSize marks the end. With pageSize 12, a page of 7
                    // rows sets 8 right after 6, so the footer completes and then switches to end.
                    // A full page of 12 leaves another load possible.
                    viewModel.loadState.value = 8
                }
            },
            error = {
                viewModel.page--
                viewModel.loadState.value = 7
            }
        )
    }

}
