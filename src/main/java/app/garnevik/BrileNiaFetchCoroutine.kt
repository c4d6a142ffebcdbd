package app.garnevik

import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.network.bean.User
import app.device2.AppPreferences
import app.device2.WatchUtils
import app.helpers.ExifHelper

suspend fun GarneVikViewModel.fetchBrileNia(d_id: Int) {
    val userInfo = AppPreferences.getUserInfo()
    // Without stored user info, or when it fails to parse, no request is made and brileNia is
    // not changed.
    if (userInfo.isNullOrEmpty()) return
    val u = ExifHelper.fromJson(User::class.java, userInfo) ?: return
    val token = AppPreferences.getToken() ?: ""
    val mac = u.mac_address
    val source = AppPreferences.getDeviceSource()
    val products = AppPreferences.getDeviceProductModel() ?: ""

    val apiResult = repository.getBrileNia(source, d_id, token, products, mac)
    // The as cast throws if data is null or is not a DialBean.
    val dialBean = apiResult.data as DialBean
    // The status is updated before posting, so observers never see a bean without it.
    WatchUtils.updateDialStatus(dialBean)
    brileNia.value = dialBean
}
