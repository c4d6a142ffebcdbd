/*
 * Loads the current user's stored readings for a time range into the view model's heartRateData.
 * The user comes from JSON kept in AppPreferences. When that JSON is empty or gives no user, the
 * function returns and heartRateData keeps its old value.
 */
package app.heartrate.ui

import com.velraro.watch.network.bean.User
import json.JsonUtils
import app.device2.AppPreferences

suspend fun loadLocalHeartRateData(
    viewModel: HeartRateViewModel,
    startTime: Long,
    endTime: Long,
) {
    //1.首先获取当前用户
    val userStr = AppPreferences.userInfo2
    val currentUser = if (userStr.isNullOrEmpty()) null else JsonUtils.fromJson(
        User::class.java, userStr
    )
    if (currentUser == null) {
        return
    }
    val userId = currentUser.id.toString()
    // The query runs on the IO dispatcher inside asyncGetLocalHeartRateData.
    val list = viewModel.asyncGetLocalHeartRateData(startTime, endTime, userId)
    // value is LiveData's main-thread setter, so observers get the new list.
    viewModel.heartRateData.value = list
}
