/*
 * Saves device pressure records for the logged-in user, then calls uploadPressure. Records with
 * pressure of zero or less are dropped. The function returns early if no records remain or no user
 * can be read from preferences. Before saving, it deletes this user's stored rows inside the
 * batch's time span, so syncing the same span again replaces rows instead of duplicating them.
 */
package app.viewmodel

import analytics.AnalyticsLogger
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.PressureData
import com.velraro.watch.network.bean.User
import device.command.PressureRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

suspend fun MainViewModel.SavePressureToDbContinuation(pressureItems: List<PressureRecord>) {
    val pressureList = arrayListOf<PressureRecord>()
    if (pressureItems.size <= 0) {
        return
    }

    pressureItems.forEach {
        if (it.pressure > 0) {
            pressureList.add(it)
        }
    }

    if (pressureList.size <= 0) {
        return
    }
    val userStr = AppPreferences.userInfo2
    var user: User? = null
    if (!userStr.isNullOrEmpty()) {
        user = ExifHelper.fromJson(User::class.java, userStr)
    }
    if (user == null) {
        return
    }

    // Both bounds start at the first record and widen in the loop; for example, times 30, 10 and
    // 20 give startTime 10 and endTime 30.
    var startTime = pressureList[0].createTime
    var endTime = pressureList[0].createTime
    val pressureList2 = arrayListOf<PressureData>()
    pressureList.forEach {
        val pressureData = PressureData()
        pressureData.user_id = user.id
        pressureData._upload = false
        pressureData.create_time = it.createTime
        pressureData.pressure = it.pressure
        pressureList2.add(pressureData)

        if (it.createTime <= startTime) {
            startTime = it.createTime
        }

        if (it.createTime >= endTime) {
            endTime = it.createTime
        }

    }

    // These are the inclusive bounds the delete below uses.
    app.helpers.DebugLog.f("startTime=$startTime,endTime=$endTime")
    // 同步时删除一段时间内的数据
    LitePal.deleteAll(PressureData::class.java, "create_time >= ? and create_time <= ? and user_id == ?", startTime.toString(), endTime.toString(), user.id.toString())

    // If the save fails, both the analytics log and the upload are skipped.
    if (!LitePal.saveAll(pressureList2)) {
        return
    }
    withContext(Dispatchers.Main) {
        AnalyticsLogger.recordLog("SYNC_PRESSURE_DATA_SUCCESS")
    }
    // 上传健康数据
    uploadPressure()
}
