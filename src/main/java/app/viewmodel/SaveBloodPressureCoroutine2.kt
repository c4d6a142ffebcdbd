/*
 * Saves a batch of blood pressure readings for the saved user, then logs a success event and
 * starts the upload. A reading is kept when either its high or its low value is above 0: 120/0 is
 * kept, while 0/0 is dropped. An empty batch, a batch with nothing kept, or no saved user returns
 * before anything is written.
 */
package app.viewmodel

import app.helpers.DebugLog
import analytics.AnalyticsLogger
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.BloodPressureData
import com.velraro.watch.network.bean.User
import device.command.BloodPressureRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

//保存血压到数据库
suspend fun saveBloodPressureCoroutine2(
    viewModel: MainViewModel,
    bloodList: List<BloodPressureRecord>
) {
    if (bloodList.size <= 0) {
        return
    }
    val bloodPressureList = ArrayList<BloodPressureRecord>()
    bloodList.forEach {
        if (it.highPressure > 0 || it.lowPressure > 0) {
            bloodPressureList.add(it)
        }
    }

    if (bloodPressureList.size <= 0) {
        return
    }

    val json = AppPreferences.instance.userInfo
    val user = if (json.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, json)
    if (user == null) {
        return
    }

    // Both ends start at the first reading's time and widen as the loop meets earlier or later
    // times.
    var startTime = bloodPressureList[0].time
    var endTime = bloodPressureList[0].time

    val bloodPressureDataList = mutableListOf<BloodPressureData>()
    for (record in bloodPressureList) {
        val bloodPressureData = BloodPressureData()
        bloodPressureData.setUser_id(user.id)
        bloodPressureData.set_upload(false)
        bloodPressureData.setCreate_time(record.time)
        bloodPressureData.setHigh_pressure(record.highPressure)
        bloodPressureData.setLow_pressure(record.lowPressure)
        bloodPressureDataList.add(bloodPressureData)
        if (record.time <= startTime) {
            startTime = record.time
        }
        if (record.time >= endTime) {
            endTime = record.time
        }
    }

    DebugLog.f("startTime=$startTime,endTime=$endTime")

    // Clears this user's rows between the earliest and latest time, including both ends, before
    // saving, so a repeated sync replaces rows rather than duplicating them.
    LitePal.deleteAll(
        BloodPressureData::class.java,
        "create_time >= ? and create_time <= ? and user_id == ?",
        startTime.toString(),
        endTime.toString(),
        user.id.toString()
    )

    // A failed save skips the event and the upload, and the cleared rows stay gone.
    if (!LitePal.saveAll(bloodPressureDataList)) {
        return
    }

    withContext(Dispatchers.Main) {
        AnalyticsLogger.logEvent("SYNC_BLOOD_PRESSURE_DATA_SUCCESS")
    }
    viewModel.uploadBloodPressure()
}
