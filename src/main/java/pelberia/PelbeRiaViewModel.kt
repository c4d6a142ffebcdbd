/*
 * Holds the accumulated order list and publishes it together with a numeric load state. initData
 * resets to page 1 and refills the list. loadMore requests the next page, appends it, and rolls
 * the page back on failure. Both run through launch with a work block and an error block. The
 * orders collection is posted to ordersLiveData by reference after each successful page.
 */
package pelberia

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.device2.AppPreferences
import app.helpers.DebugLog
import base.BaseViewModel
import com.velraro.watch.network.bean.OrderListRespItem
import network.remote.AccountRepository

class PelbeRiaViewModel(application: Application):BaseViewModel(application) {
    private val repository by lazy { AccountRepository() }

    val orders = ArrayList<OrderListRespItem>()
    var ordersLiveData = MutableLiveData<List<OrderListRespItem>>()
    // 2 first load started, 3 first load done, 4 first load failed,
    // 5 loading more, 6 more loaded, 7 load more failed, 8 no more data
    val loadState = MutableLiveData<Int>()

    /**
     * Last page requested; loadMore increments it before the call and decrements it on failure, so
     * a retry asks for the same page.
     */
    var page = 1
    val pageSize = 12

    fun initData() {
        launch({
            loadState.value = 2
            // A missing token becomes an empty string, and the request is still sent.
            val token = AppPreferences.getToken2() ?: ""
            page = 1
            orders.clear()
            val result = repository.requestPelbeRia(token, page)
            if (result.code == 200) {
                val list = result.data
                loadState.value = 3
                if (list != null) {
                    orders.addAll(list)
                    ordersLiveData.value = orders
                }
            } else {
                showToast(result.result)
            }
        }, {
            loadState.value = 4
        })
    }

    fun loadMore() {
        DebugLog.f("loadMore: " + page)
        launch({
            loadState.value = 5
            page ++
            val token = AppPreferences.getToken2() ?: ""
            val result = repository.requestPelbeRia(token, page)
            if (result.code == 200) {
                val list = result.data
                loadState.value = 6
                DebugLog.f("loadMore-->list=$list")
                if (list != null) {
                    orders.addAll(list)
                    ordersLiveData.value = orders
                    // A short page means the end: 5 items against a pageSize of 12 moves the state
                    // from 6 to 8, while a full page of 12 leaves it at 6.
                    if (pageSize > list.size) {
                        loadState.value = 8
                    }
                }
            } else {
                // Example: if page 3 fails, page returns to 2, so the next loadMore asks for 3
                // again.
                page --
                loadState.value = 7
                showToast(result.result)
            }
        }, {
            page --
            loadState.value = 7
        })
    }
}
