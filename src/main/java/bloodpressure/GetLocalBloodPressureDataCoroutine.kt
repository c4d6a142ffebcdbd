/*
 * Loads the readings of the user stored in AppPreferences for a time span into the view model's
 * bloodPressureList.
 */
package bloodpressure

import com.velraro.watch.model.db.BloodPressureData
import com.velraro.watch.network.bean.User
import json.JsonUtils as JsonMapUtil
import app.device2.AppPreferences

internal suspend fun getLocalBloodPressureDataCoroutine(
    viewModel: BloodPressureViewModel,
    startTime: Long,
    endTime: Long
) {
    var userInfo = AppPreferences.getUserInfo2()
    var user: User? = null
    if(!userInfo.isNullOrEmpty()) {
        user = JsonMapUtil.fromJson(User::class.java, userInfo)
    }
    // With no stored user info, or JSON that parses to null, it returns without touching
    // bloodPressureList, so the previous list stays.
    if (user == null){
        return
    }
    val userId = user.id.toString()
    val result: List<BloodPressureData> = viewModel.queryBloodPressure(
        startTime, endTime, userId
    )
    viewModel.bloodPressureList.value = result

}
