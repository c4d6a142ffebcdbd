/*
 * Downloads the logged-in user's HRV history into the local database when no HRV rows exist for
 * that user yet. The user comes from the JSON string stored in preferences, and if that string is
 * empty or missing the method stops early. The remote fetch runs on the IO dispatcher. Each entry
 * becomes a new record marked as uploaded, and the batch is saved together.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.HrvData
import com.velraro.watch.network.bean.UploadHrvResp
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.getHrvData
import org.litepal.LitePal

internal class CheckHrvRemoteContinuation(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val userStr = AppPreferences.userInfo2
        val user = if (userStr.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userStr)
        if (user == null) return
        val userId = user.id.toString()
        val localRecords = viewModel.asyncGetHrvData(userId)
        // Even a single local row skips the download, so remote data only ever lands in an empty
        // table.
        if (localRecords.size != 0) return
        val token = AppPreferences.token2 ?: ""
        val repository = viewModel.repository
        val remoteList: UploadHrvResp = withContext(Dispatchers.IO) { getHrvData(token) }
        if (remoteList.size > 0) {
            val ds = ArrayList<HrvData>()
            for (local in remoteList) {
                val ld = HrvData()
                ld.set_upload(true)
                ld.user_id = local.user_id
                ld.setCreate_time(local.create_time)
                ld.setHrv(local.hrv)
                ds.add(ld)
            }
            LitePal.saveAll(ds)
        }
    }
}
