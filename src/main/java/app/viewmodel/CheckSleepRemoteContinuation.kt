/*
 * Seeds the local sleep table from the server when the logged-in user has no stored sleep records.
 * The user is parsed from the JSON string kept in preferences, and with no user nothing is done.
 * Any existing local row also ends the method before the network call. The remote list is fetched
 * on the IO dispatcher. Each entry is copied into a new record: statistic time, start and end hour
 * and minute, total, deep, light and wake-up times, and the detail list. The records are marked as
 * uploaded and saved in one batch, with the list sizes and save result logged.
 */
package app.viewmodel

import app.helpers.DebugLog
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.SleepData
import com.velraro.watch.network.bean.UploadSleepResp
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.getSleepData
import org.litepal.LitePal

internal class CheckSleepRemoteContinuation(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userStr = AppPreferences.userInfo2
        val user = if (userStr.isNullOrEmpty()) {
            null
        } else {
            ExifHelper.fromJson(User::class.java, userStr)
        }
        if (user == null) return
        val userId = user.id.toString()
        val localList = viewModel.asyncGetSleepData(userId)
        DebugLog.f("checkNeedGetSleepDataFromRemote localSleepDataList.size=${localList.size}")
        // A non-empty local table means the download is skipped entirely.
        if (localList.size != 0) return
        val token = AppPreferences.token2 ?: ""
        val repository = viewModel.repository
        val remoteList: UploadSleepResp = withContext(Dispatchers.IO) { getSleepData(token) }
        DebugLog.f("checkNeedGetSleepDataFromRemote remoteSleepDataList.size=${remoteList.size}")
        if (remoteList.size > 0) {
            val ds = ArrayList<SleepData>()
            for (resp in remoteList) {
                val sd = SleepData()
                sd.is_upload = true
                sd.user_id = resp.user_id
                sd.statistic_time = resp.statistic_time
                sd.start_sleep_hour = resp.start_sleep_hour
                sd.start_sleep_minute = resp.start_sleep_minute
                sd.end_sleep_hour = resp.end_sleep_hour
                sd.end_sleep_minute = resp.end_sleep_minute
                sd.total_times = resp.total_times
                sd.deep_sleep_times = resp.deep_sleep_times
                sd.light_sleep_times = resp.light_sleep_times
                sd.wakeup_times = resp.wakeup_times
                sd.sleep_detail_list = resp.sleep_detail_list
                ds.add(sd)
            }
            // saveAll returns a single boolean for the whole batch, and that is what gets logged.
            val result = LitePal.saveAll(ds)
            DebugLog.f("saveSuccess=$result")
        }
    }
}
