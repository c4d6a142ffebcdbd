/*
 * Loads the sport record with the given id for the logged-in user and publishes it through the
 * view model. It sets the LiveData value directly, so it must run in a coroutine on the main
 * thread.
 */
package app.sportdetail

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.network.bean.User

/**
 * 运动数据展示模块：运动数据加载器
 */
class DeviceSportDataLoader(
    private val viewModel: DeviceDortaNixDetailViewModel,
    private val sportId: Long
) {
    suspend operator fun invoke() {
        val userJson = AppPreferences.getUserInfo2()
        val user = if (userJson.isNullOrEmpty()) null else ExifHelper.from(User::class.java, userJson)
        // Without a stored user id, nothing is loaded or published.
        val userId = user?.id?.toString() ?: return

        val sportData = viewModel.asyncGetDeviceSportDetailList(sportId, userId)
        viewModel.sportDataLiveData.value = sportData
    }
}
