/*
 * Fills the local heart-rate table from the server, but only when it holds nothing for the
 * logged-in user. The user is parsed from the JSON string kept in preferences, and if no user is
 * stored nothing happens. If the local query returns zero rows, the remote list is fetched on the
 * IO dispatcher. Each entry is copied into a new record, and all of them are saved in one batch.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.HeartRateData
import com.velraro.watch.network.bean.UploadHeartResp
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.getHeartRateData
import org.litepal.LitePal

internal class CheckHeartRateRemoteContinuation(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userStr = AppPreferences.userInfo2
        val user = if (userStr.isNullOrEmpty()) {
            null
        } else {
            ExifHelper.fromJson(User::class.java, userStr)
        }
        if (user == null) return
        val userId = user.id.toString()
        val records = viewModel.asyncGetHeartRateData(userId)
        if (records.size != 0) return
        val token = AppPreferences.token2 ?: ""
        val repository = viewModel.repository
        val remoteList: UploadHeartResp = withContext(Dispatchers.IO) { getHeartRateData(token) }
        if (remoteList.size > 0) {
            val ds = ArrayList<HeartRateData>()
            for (remote in remoteList) {
                val hrd = HeartRateData()
                // Rows that came from the server are flagged as already uploaded.
                hrd.set_upload(true)
                hrd.user_id = remote.user_id
                hrd.setCreate_time(remote.create_time)
                hrd.setHeart_rate(remote.heart_rate)
                ds.add(hrd)
            }
            LitePal.saveAll(ds)
        }
    }
}
