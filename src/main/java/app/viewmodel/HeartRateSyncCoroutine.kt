/*
 * Saves heart rate records from the device as HeartRateData rows for the stored user, then uploads
 * them. Records with a value of zero or less are dropped first, and the sync stops if none remain
 * or no user is stored. Stored rows for the user inside the batch's time span are deleted before
 * the save. The analytics event and the upload follow only when saveAll reports success.
 */
package app.viewmodel

import analytics.AnalyticsLogger
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.HeartRateData
import com.velraro.watch.network.bean.User
import device.command.HeartRateRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class HeartRateSyncCoroutine(private val viewModel: MainViewModel, private val heartRates: List<HeartRateRecord>) {
    
    suspend fun invoke() {
        if (heartRates.size <= 0)
            return
        val heartRateRecordList = ArrayList<HeartRateRecord>()
        for (record in heartRates) {
            // For values 0, 72 and 80, only the 72 and 80 records are kept.
            if (record.value > 0)
                heartRateRecordList.add(record)
        }
        if (heartRateRecordList.size <= 0)
            return
        val userInfo = AppPreferences.getUserInfo()
        var user: User? = if (userInfo.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfo)
        if (user == null) {
            return
        } else {
            // The span is seeded from the first kept record, and the loop widens it to the
            // smallest and largest time seen.
            var startTime = heartRateRecordList[0].time
            var endTime = heartRateRecordList[0].time
            var heartRateDataList = ArrayList<HeartRateData>()
            for (record in heartRateRecordList) {
                val heartRateData = HeartRateData()
                heartRateData.user_id = user.id
                heartRateData.set_upload(false)
                heartRateData.setCreate_time(record.time)
                heartRateData.setHeart_rate(record.value)
                heartRateDataList.add(heartRateData)
                if (record.time <= startTime) {
                    startTime = record.time
                }
                if (record.time >= endTime) {
                    endTime = record.time
                }
            }

            app.helpers.DebugLog.f("startTime=" + startTime + ",endTime=" + endTime)
            LitePal.deleteAll(HeartRateData::class.java, "create_time >= ? and create_time <= ? and user_id == ?", startTime.toString(), endTime.toString(), user.id.toString())
            if (LitePal.saveAll(heartRateDataList)) {
                // The analytics event is logged on the main dispatcher, and the upload then runs
                // back in the caller's context.
                withContext(Dispatchers.Main) {
                    HeartRateSyncDone().invoke()
                }
                viewModel.uploadHeartRate()
            }
        }
    }
    
    class HeartRateSyncDone {
        suspend fun invoke() {
            AnalyticsLogger.log("SYNC_HEART_DATA_SUCCESS")
        }
    }
}
