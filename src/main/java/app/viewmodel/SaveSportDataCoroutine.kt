/*
 * Turns one synced workout record into a SportData row for the logged-in user, saves it, and
 * starts an upload only when the save succeeds. Workouts without steps, and calls made with no
 * stored user info, are dropped silently. There is no dispatcher switch here, so the work runs in
 * the caller's context.
 */
package app.viewmodel

import com.velraro.watch.model.SportDetailData
import com.velraro.watch.model.db.SportData
import com.velraro.watch.network.bean.User
import app.device2.AppPreferences
import device.command.DortaNix
import device.command.SportDetailItem
import app.helpers.ExifHelper

// 保存运动数据
suspend fun MainViewModel.saveSportDataCoroutine(dortaNix: DortaNix) {
    // A step total of zero or less ends here with nothing saved.
    if (dortaNix.totalStep <= 0) {
        return
    }
    val userStr = AppPreferences.getUserInfo2()
    val userInfo: User? = if (userStr.isNullOrEmpty()) {
        null
    } else {
        ExifHelper.fromJson<User>(User::class.java, userStr)
    }
    userInfo ?: return

    val sportData = SportData()
    sportData.user_id = userInfo.id
    sportData.create_time = dortaNix.startTime

    // false marks the row as still waiting for upload.
    sportData.is_upload = false
    sportData.type = dortaNix.type
    sportData.step = dortaNix.totalStep
    sportData.calorie = dortaNix.totalCalories
    sportData.distance = dortaNix.totalDistance
    // This is the difference in the record's own time units, narrowed to Int. For example, start
    // 1000 and end 1600 give 600.
    sportData.duration =
        (dortaNix.endTime - dortaNix.startTime).toInt()

    // The details are stored as one JSON array string, and with no details the column gets an
    // empty string.
    if (dortaNix.sportDetailList.size > 0) {
        val sportDetailDataList = arrayListOf<SportDetailData>()
        for (detail in dortaNix.sportDetailList as List<SportDetailItem>) {
            val sportDetailData = SportDetailData()
            sportDetailData.create_time = detail.time
            sportDetailData.step = detail.steps
            sportDetailData.distance = detail.pace

            sportDetailData.heart_rate = detail.heartRate
            sportDetailDataList.add(sportDetailData)
        }
        val data = com.google.gson.Gson().toJson(sportDetailDataList)
        sportData.sport_detail_list = data
    } else {
        sportData.sport_detail_list = ""
    }
    val saveResult = sportData.save()
    if (saveResult) {
        uploadWearSport()
    }
}
