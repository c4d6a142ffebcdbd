/*
 * Fills the local blood-oxygen table from the server, but only when the current user has no local
 * records yet. The user is parsed from JSON saved in preferences, and the function returns early
 * if no user can be read. Remote entries are fetched on the IO dispatcher and copied into new
 * BloodOxygenData rows. All of them are then stored with one LitePal.saveAll call.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.BloodOxygenData
import com.velraro.watch.network.bean.UploadBloodOxygenResp
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.getBloodOxygenData
import org.litepal.LitePal

suspend fun MainViewModel.CheckBloodOxygenRemoteContinuation() {
    val userInfo = AppPreferences.userInfo2
    var user: User? = null
    if (!userInfo.isNullOrEmpty()) {
        user = ExifHelper.fromJson(User::class.java, userInfo)
    }
    if (user == null) {
        return
    }
    val records: List<BloodOxygenData> = fetchBloodOxygenRecords(userId = user.id.toString())

    // Any local record stops the download, so server data is only pulled in while this user's
    // table is empty.
    if (records.size != 0) {
        return
    }

    val token = AppPreferences.token2 ?: ""
    val bloodOxygenDataList: UploadBloodOxygenResp = withContext(Dispatchers.IO) {
        getBloodOxygenData(token)
    }

    if (bloodOxygenDataList.size > 0) {
        val bloodList = arrayListOf<BloodOxygenData>()
        bloodOxygenDataList.forEach {
            val bloodOxygenData = BloodOxygenData()
            // Rows copied from the server are flagged as already uploaded.
            bloodOxygenData._upload = true
            bloodOxygenData.user_id = it.user_id
            bloodOxygenData.create_time = it.create_time
            bloodOxygenData.blood_oxygen = it.blood_oxygen
            app.helpers.DebugLog.f("checkNeedGetBloodOxygenDataFromRemote-->user_id=${it.user_id},blood_oxygen=${it.blood_oxygen},time=${it.create_time}")
            bloodList.add(bloodOxygenData)
        }

        // 保存多组血氧数据
        val saveSuccess = LitePal.saveAll(bloodList)
        app.helpers.DebugLog.f("checkNeedGetBloodOxygenDataFromRemote saveSuccess=$saveSuccess")
    }
}
