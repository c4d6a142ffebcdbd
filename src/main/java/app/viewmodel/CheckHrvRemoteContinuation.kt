package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.HrvData
import com.velraro.watch.network.bean.UploadHrvResp
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.GetHrvDataRequest
import org.litepal.LitePal

internal class CheckHrvRemoteContinuation(private val viewModel: MainViewModel) {
    /**
     * Fetches HRV data from the server only when no local HRV rows exist for this user. Returns
     * early when no user JSON is stored.
     */
    suspend operator fun invoke() {
        val userStr = AppPreferences.userInfo2
        val user = if (userStr.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userStr)
        if (user == null) return
        val userId = user.id.toString()
        val localRecords = viewModel.asyncGetHrvData(userId)
        if (localRecords.size != 0) return
        // A missing token is sent as an empty string, not skipped.
        val token = AppPreferences.token2 ?: ""
        val repository = viewModel.repository
        val remoteList: UploadHrvResp = withContext(Dispatchers.IO, GetHrvDataRequest(token, null))
        if (remoteList.size > 0) {
            val ds = ArrayList<HrvData>()
            // Loops over the list being filled, which starts empty.
            for (local in ds) {
                val ld = HrvData()
                ld.set_upload(true)
                ld.user_id = local.user_id
                ld.setCreate_time(local.create_time)
                ld.setHrv(local.hrv)
                ds.add(ld)
            }
            // saveAll is called with whatever ds holds after the loop.
            LitePal.saveAll(ds)
        }
    }
}
