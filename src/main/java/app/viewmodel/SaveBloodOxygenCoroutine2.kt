/*
 * Stores a batch of blood oxygen readings for the saved user, replacing whatever was already
 * stored over the same time span, then logs a success event and starts the upload. Readings with a
 * value of 0 or less are dropped. An empty batch, a batch with no positive readings, or no saved
 * user ends the function early with nothing written.
 */
package app.viewmodel

import app.helpers.DebugLog
import analytics.AnalyticsLogger
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.BloodOxygenData
import com.velraro.watch.network.bean.User
import device.command.BloodOxygenRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

//保存血氧到数据库
suspend fun saveBloodOxygenCoroutine2(viewModel: MainViewModel, bloodList: List<BloodOxygenRecord>) {
    if (bloodList.size <= 0) {
        return
    }
    val bloodOxygenList = ArrayList<BloodOxygenRecord>()
    bloodList.forEach {
        if (it.value > 0) {
            bloodOxygenList.add(it)
        }
    }

    if (bloodOxygenList.size <= 0) {
        return
    }

    val json = AppPreferences.instance.userInfo
    val user = if (json.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, json)
    if (user == null) {
        return
    }
    // The span runs from the smallest to the largest time in the batch; for example, readings at
    // 300, 100 and 200 give 100 to 300.
    var startTime = bloodOxygenList[0].time
    var endTime = bloodOxygenList[0].time

    val bloodOxygenDataList = mutableListOf<BloodOxygenData>()
    for (record in bloodOxygenList) {
        val bloodOxygenData = BloodOxygenData()
        bloodOxygenData.setUser_id(user.id)
        bloodOxygenData.set_upload(false)
        bloodOxygenData.setCreate_time(record.time)
        bloodOxygenData.setBlood_oxygen(record.value)
        bloodOxygenDataList.add(bloodOxygenData)
        if (record.time <= startTime) {
            startTime = record.time
        }
        if (record.time >= endTime) {
            endTime = record.time
        }
    }

    DebugLog.f("startTime=$startTime,endTime=$endTime")

    // All of this user's stored rows inside the span are removed first, so a resent batch is not
    // stored twice. Stored rows in the span that are absent from the batch are removed as well.
    LitePal.deleteAll(
        BloodOxygenData::class.java,
        "create_time >= ? and create_time <= ? and user_id == ?",
        startTime.toString(),
        endTime.toString(),
        user.id.toString()
    )

    // If the save fails, no event is logged and nothing is uploaded, but the deletions above
    // remain.
    if (!LitePal.saveAll(bloodOxygenDataList)) {
        return
    }

    // The analytics event is logged on the main dispatcher.
    withContext(Dispatchers.Main) {
        AnalyticsLogger.logEvent("SYNC_BLOOD_OXYGEN_DATA_SUCCESS")
    }
    viewModel.uploadBloodOxygen()
}
