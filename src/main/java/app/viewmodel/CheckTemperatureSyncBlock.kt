/*
 * Seeds the local body temperature table from the server once it is found empty for the current
 * user. The user comes from JSON stored in AppPreferences and the call ends without one. If rows
 * already exist locally it returns; otherwise each downloaded record becomes a TemperatureData
 * flagged as uploaded, is logged, and the batch is saved together.
 */
package app.viewmodel

import app.helpers.DebugLog
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.TemperatureData
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import java.util.ArrayList

/**
 * 检查并同步体温数据
 */
suspend fun MainViewModel.checkNeedGetBodyTemperatureDataFromRemote() {
    val userInfo = AppPreferences.getUserInfo2()
    val user = if (userInfo.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfo)
    if (user == null) return
    val userId = user.id.toString()
    
    // 检查本地是否已有数据
    val localData = fetchTemperatureRecords(userId)
    // Any existing row for this user ends the sync, so local and server data are never combined.
    if (localData.isNotEmpty()) return
    
    // 从远程获取数据
    val response = withContext(Dispatchers.IO) {
        // The request runs on the IO dispatcher and the suspended caller resumes with the list.
        repository.getBodyTemperatureData(AppPreferences.getToken2() ?: "")
    }
    if (response.size > 0) {
        val temperatureDataList = ArrayList<TemperatureData>()
        for (data in response) {
            val temperatureData = TemperatureData().apply {
                is_upload = true
                this.user_id = data.user_id
                create_time = data.create_time
                temperature = data.temperature
                DebugLog.f("checkNeedGetBodyTemperatureDataFromRemote-->user_id=${data.user_id},temperature=${data.temperature},time=${data.create_time}")
            }
            temperatureDataList.add(temperatureData)
        }
        // The save result only goes to the log; an empty table after a failed save triggers a new
        // download on the next call.
        val saveSuccess = LitePal.saveAll(temperatureDataList)
        DebugLog.f("checkNeedGetBodyTemperatureDataFromRemote saveSuccess=$saveSuccess")
    }
}
