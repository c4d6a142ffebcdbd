/*
 * Converts sleep records from the watch into SleepData rows for the logged-in user and stores them
 * with LitePal. After a successful save it posts an analytics event and then starts the view
 * model's sleep upload. Each record's detail segments are stored as one JSON array string, and
 * records without segments store an empty string. An empty record list, a missing or empty stored
 * user, or a failed save ends the sync with nothing further done.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.SleepDetailData
import com.velraro.watch.model.db.SleepData
import com.velraro.watch.network.bean.User
import device.command.SleepRecord
import analytics.AnalyticsLogger
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class SleepSyncCoroutine(
    private val viewModel: MainViewModel,
    private val sleepRecords: List<SleepRecord>) {

    suspend operator fun invoke() {
        if (sleepRecords.size > 0) {
            val userJson = AppPreferences.getUserInfo2()
            val user = if (userJson != null && !userJson.isEmpty()) ExifHelper.fromJson(User::class.java, userJson) else null
            if (user == null) {
                return
            }

            val records = mutableListOf<SleepData>()
            for (record in sleepRecords) {
                val sleepData = SleepData()
                sleepData.user_id = user.id
                // New rows start as not uploaded; every row in this batch is created that way.
                sleepData.is_upload = false
                sleepData.statistic_time = record.statisticTime
                sleepData.start_sleep_hour = record.startSleepHour
                sleepData.start_sleep_minute = record.startSleepMinute
                sleepData.end_sleep_hour = record.endSleepHour
                sleepData.end_sleep_minute = record.endSleepMinute
                sleepData.total_times = record.totalTimes
                sleepData.deep_sleep_times = record.deepSleepTimes
                sleepData.light_sleep_times = record.lightSleepTimes
                sleepData.wakeup_times = record.wakeupTimes
                // Stays an empty string when the record has no detail segments.
                var sleepDetailList = ""
                if (record.sleepDetailList.size > 0) {
                    val sleepDetailDataList = mutableListOf<SleepDetailData>()
                    for (sleepDetail in record.sleepDetailList) {
                        val sleepDetailData = SleepDetailData()
                        sleepDetailData.start_time = sleepDetail.startTime
                        sleepDetailData.end_time = sleepDetail.endTime
                        sleepDetailData.sleep_type = sleepDetail.sleepType
                        sleepDetailDataList.add(sleepDetailData)
                    }

                    val gs = Gson()
                    // Gson uses the field names. For example, two segments produce an array of two
                    // objects, each with start_time, end_time and sleep_type.
                    sleepDetailList = gs.toJson(sleepDetailDataList)
                }

                sleepData.sleep_detail_list = sleepDetailList
                records.add(sleepData)
            }

            // saveAll stores the whole list as one batch and reports whether it succeeded. On
            // false, neither the event nor the upload happens.
            val SAVE_SUCCESS = LitePal.saveAll(records)
            if (!SAVE_SUCCESS) {
                return
            }

            // Only the analytics post is moved to the main dispatcher; the conversion and save run
            // on whatever dispatcher called invoke.
            withContext(Dispatchers.Main) {
                AnalyticsLogger.post("SYNC_SLEEP_DATA_SUCCESS")
            }

            // Runs after the event, back on the caller's dispatcher.
            viewModel.uploadSleep()
        }
    }
}
