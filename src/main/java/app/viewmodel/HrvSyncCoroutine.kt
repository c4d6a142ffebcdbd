/*
 * Saves HRV records from the device as HrvData rows for the stored user and then uploads them,
 * following the same steps as the heart rate sync. Only samples with a positive value are kept.
 * Empty input or a missing user ends the call early.
 */
package app.viewmodel

import analytics.AnalyticsLogger
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.HrvData
import com.velraro.watch.network.bean.User
import device.command.HrvRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class HrvSyncCoroutine(private val viewModel: MainViewModel, private val hrvSamples: List<HrvRecord>) {
    
    suspend fun invoke() {
        if (hrvSamples.size <= 0)
            return
        // A sample with value 0 is skipped, so a batch of only zeros returns before the user is
        // read.
        val hrvRecordList = ArrayList<HrvRecord>()
        for (record in hrvSamples) {
            if (record.value > 0)
                hrvRecordList.add(record)
        }
        if (hrvRecordList.size <= 0)
            return
        val userInfo = AppPreferences.getUserInfo()
        var user = if (userInfo.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfo)
        if (user == null) {
            return
        } else {
            var startTime = hrvRecordList[0].time
            var endTime = hrvRecordList[0].time
            var hrvDataList = ArrayList<HrvData>()
            for (record in hrvRecordList) {
                val hrvData = HrvData()
                hrvData.user_id = user.id
                hrvData.set_upload(false)
                hrvData.setCreate_time(record.time)
                hrvData.setHrv(record.value)
                hrvDataList.add(hrvData)
                if (record.time <= startTime) {
                    startTime = record.time
                }
                if (record.time >= endTime) {
                    endTime = record.time
                }
            }

            app.helpers.DebugLog.f("startTime=" + startTime + ",endTime=" + endTime)
            // Deleting the user's rows between the earliest and latest time lets a repeated sync
            // of the same span replace rows rather than add them.
            LitePal.deleteAll(HrvData::class.java, "create_time >= ? and create_time <= ? and user_id == ?", startTime.toString(), endTime.toString(), user.id.toString())
            if (LitePal.saveAll(hrvDataList)) {
                withContext(Dispatchers.Main) {
                    HrvSyncDone().invoke()
                }
                // This is reached only when saveAll returned true.
                viewModel.uploadHrv()
            }
        }
    }
    
    class HrvSyncDone {
        suspend fun invoke() {
            AnalyticsLogger.log("SYNC_HRV_DATA_SUCCESS")
        }
    }
}
