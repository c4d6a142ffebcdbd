/*
 * Loads the first page of dials for a category and resets paging so that later load-more calls
 * continue after page 1.
 */
package app.garnevik

import com.velraro.watch.network.bean.User
import app.device2.AppPreferences
import app.device2.WatchUtils
import app.helpers.ExifHelper

suspend fun GarneVikViewModel.initData(categoryId: Int) {
    val userInfo = AppPreferences.getUserInfo()
    // Without usable user info it returns before loadState changes, so no loading state is shown.
    if (userInfo.isNullOrEmpty()) return
    val u = ExifHelper.fromJson(User::class.java, userInfo) ?: return
    //请求刷新接口
    loadState.value = 2
    val token = AppPreferences.getToken() ?: ""
    val mac = u.mac_address
    val source = AppPreferences.getDeviceSource()
    val products = AppPreferences.getDeviceProductModel() ?: ""
    // Both are reset before the request, so page 2 is the next page LoadMoreListener asks for and
    // earlier rows are dropped.
    page = 1
    dials.clear()
    val dialList = repository.getDialList(
        categoryId,
        page,
        source,
        token,
        mac,
        products
    )

    dialList.forEach { dialBean ->
        WatchUtils.updateDialStatus(dialBean)
        dials.add(dialBean)
    }
    loadState.value = 3
    dialsLiveData.value = dials
}
