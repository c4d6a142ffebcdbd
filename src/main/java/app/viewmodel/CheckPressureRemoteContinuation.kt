/*
 * Restores pressure history from the server when the local table has no rows for the logged-in
 * user. If no user is stored in preferences, the method returns without any work. Otherwise the
 * remote list is fetched on the IO dispatcher and copied field by field into new records. Those
 * records are flagged as uploaded and written in a single batch.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.PressureData
import com.velraro.watch.network.bean.UploadPressureResp
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.pressureDataTask
import org.litepal.LitePal

internal class CheckPressureRemoteContinuation(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userStr = AppPreferences.userInfo2
        val user = if (userStr.isNullOrEmpty()) {
            null
        } else {
            ExifHelper.fromJson(User::class.java, userStr)
        }
        if (user == null) return
        val userId = user.id.toString()
        val records = viewModel.asyncGetPressureData(userId)
        if (records.size != 0) return
        // A missing token is sent as an empty string rather than skipping the request.
        val token = AppPreferences.token2 ?: ""
        val repository = viewModel.repository
        val remoteList: UploadPressureResp = withContext(Dispatchers.IO) { pressureDataTask(token) }
        if (remoteList.size > 0) {
            val ds = ArrayList<PressureData>()
            for (local in remoteList) {
                val pd = PressureData()
                pd.set_upload(true)
                pd.user_id = local.user_id
                pd.setCreate_time(local.create_time)
                pd.setPressure(local.pressure)
                ds.add(pd)
            }
            LitePal.saveAll(ds)
        }
    }
}
