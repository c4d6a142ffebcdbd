package app.viewmodel

import app.helpers.DebugLog
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.StepData
import com.velraro.watch.network.bean.UploadStepResp
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.getStepDataAction
import org.litepal.LitePal

/**
 * Restores the step history from the server (getStepList) when this user has no local step rows,
 * like the other Check*Remote jobs the main screen starts.
 */
class StepDataSyncLambda(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userStr = AppPreferences.userInfo2
        val user = if (userStr.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userStr) as User?
        if (user == null) return
        val localList = viewModel.asyncGetStepData(user.id.toString())
        if (localList.size != 0) return
        val token = AppPreferences.token2 ?: ""
        val remoteList: UploadStepResp = withContext(Dispatchers.IO) { getStepDataAction(token) }
        if (remoteList.size > 0) {
            val ds = ArrayList<StepData>()
            for (remote in remoteList) {
                val stepData = StepData()
                // Rows that came from the server count as uploaded.
                stepData.is_upload = true
                stepData.user_id = remote.user_id
                stepData.create_time = remote.create_time
                stepData.step = remote.step
                stepData.calorie = remote.calorie
                ds.add(stepData)
            }
            val result = LitePal.saveAll(ds)
            DebugLog.f("checkNeedGetStepDataFromRemote saveSuccess=$result")
        }
    }
}
