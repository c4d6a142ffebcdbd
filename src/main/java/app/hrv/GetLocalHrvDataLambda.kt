/*
 * Reads the stored user, then publishes that user's HRV records for a time range to the view
 * model's live data. It returns early when no user is stored or parsing gives null.
 */
package app.hrv

import com.velraro.watch.network.bean.User
import app.helpers.ExifHelper
import app.device2.AppPreferences

suspend fun HRVViewModel.getLocalHrvDataLambda(startTime: Long, endTime: Long) {
    val userInfo = AppPreferences.getUserInfo2()
    val user = if(userInfo.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfo)
    if(user == null) return
    val userId = user.id.toString()
    // Setting value directly requires the main thread, so the caller's coroutine must run there.
    // Only the query inside switches to IO.
    hrvDataLiveData.value = asyncGetLocalHrvData(startTime, endTime, userId)
}
