/*
 * Loads the stored user from preferences and, only if one exists, fetches the device configuration
 * and publishes it to the view model's deviceConfigLiveData. The class is a suspend function value
 * that takes a CoroutineScope, so a caller has to run it inside a coroutine. The network call runs
 * on Dispatchers.IO. setValue then runs in the caller's context once withContext resumes, and
 * LiveData requires that context to be the main thread.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import network.remote.getDeviceConfig
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceConfigCoroutine(val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val spPref: String? = AppPreferences.getUserInfo2()
        var user: User? = null
        // A null or empty stored string gives no user. A non-empty string is parsed through
        // ExifHelper.fromJson and cast to User, so a result that is not a User throws here.
        user = if (spPref != null && spPref.isNotEmpty()) {
            ExifHelper.fromJson(User::class.java, spPref) as User
        } else {
            null
        }
        // Without a user nothing is fetched and the LiveData keeps its old value.
        if (user == null) {
            return
        }

        // 获取设备信息
        val token2: String? = AppPreferences.getToken2()
        val deviceSource2: Int = AppPreferences.getDeviceSource2()
        var deviceProductModel2: String? = AppPreferences.getDeviceProductModel2()
        // A missing product model is sent as an empty string instead of null.
        if (deviceProductModel2 == null) {
            deviceProductModel2 = ""
        }
        val macAddress = user.mac_address
        val macAddress2 = user.mac_address
        val deviceAdapterNumber: String? = AppPreferences.getDeviceAdapterNumber2()
        app.helpers.DebugLog.f("getDeviceConfig-->deviceSource=$deviceSource2, deviceProductModel=$deviceProductModel2")
        // 获取设备配置
        viewModel.repository
        viewModel.deviceConfigLiveData.setValue(
            withContext(
                Dispatchers.IO
            ) {
                // A missing token is sent as an empty string and a missing adapter number as "0".
                getDeviceConfig(
                    if (token2 == null) "" else token2,
                    deviceSource2,
                    deviceProductModel2,
                    macAddress,
                    macAddress2,
                    if (deviceAdapterNumber == null) "0" else deviceAdapterNumber
                )
            }
        )
    }
}
