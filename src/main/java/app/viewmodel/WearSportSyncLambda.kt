/*
 * Runs as a suspend function value on a coroutine scope. It parses the saved user and asks the
 * view model for that user's local sport rows. Only when there are none does it fetch the server
 * list on the IO dispatcher and store it with one saveAll call. The stored rows are flagged
 * uploaded, so MainViewModel's upload pass does not send them back.
 */
package app.viewmodel

import app.helpers.DebugLog
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.SportData
import com.velraro.watch.network.bean.UploadWearSportResp
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.getWearSportDataAction
import org.litepal.LitePal

/**
 * Restores the watch sport records from the server (wearSportData) when this user has no local
 * ones, like the other Check*Remote jobs the main screen starts.
 */
class WearSportSyncLambda(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userStr = AppPreferences.userInfo2
        // Null or empty user JSON ends the job before any query runs.
        val user = if (userStr.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userStr) as User?
        if (user == null) return
        val localList = viewModel.asyncGetWearSportData(user.id.toString())
        // A single local row is enough to skip the download.
        if (localList.size != 0) return
        val token = AppPreferences.token2 ?: ""
        val remoteList: UploadWearSportResp = withContext(Dispatchers.IO) { getWearSportDataAction(token) }
        // An empty server list saves nothing.
        if (remoteList.size > 0) {
            val ds = ArrayList<SportData>()
            for (remote in remoteList) {
                val sportData = SportData()
                // Rows that came from the server count as uploaded.
                sportData.is_upload = true
                sportData.user_id = remote.user_id
                sportData.create_time = remote.create_time
                sportData.type = remote.type
                sportData.step = remote.step
                sportData.calorie = remote.calorie
                sportData.distance = remote.distance
                sportData.duration = remote.duration
                sportData.sport_detail_list = remote.sport_detail_list
                ds.add(sportData)
            }
            // saveAll writes the whole batch and returns whether it succeeded; the result is only
            // logged.
            val result = LitePal.saveAll(ds)
            DebugLog.f("checkNeedGetWearSportDataFromRemote saveSuccess=$result")
        }
    }
}
