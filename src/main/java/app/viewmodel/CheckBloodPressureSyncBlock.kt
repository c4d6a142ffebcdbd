/*
 * Fills the local blood pressure table from the server at most while it is empty for the current
 * user. It reads the user from JSON stored in AppPreferences and returns early without one. If
 * that user already has local rows it returns, otherwise it downloads all records with the stored
 * token and bulk-saves them.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.BloodPressureData
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import java.util.ArrayList

/**
 * 检查并同步血压数据
 */
suspend fun MainViewModel.checkNeedGetBloodPressureDataFromRemote() {
    val userInfo = AppPreferences.getUserInfo2()
    val user = if (userInfo.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfo)
    if (user == null) return
    val userId = user.id.toString()
    
    // 检查本地是否已有数据
    val localData = fetchBloodPressureRecords(userId)
    // A single existing local row for this user skips the download, so server data is never merged
    // into partial local data.
    if (localData.isNotEmpty()) return
    
    // 从远程获取数据
    val response = withContext(Dispatchers.IO) {
        repository.getBloodPressureData(AppPreferences.getToken2() ?: "")
    }
    if (response.size > 0) {
        val bloodPressureDataList = ArrayList<BloodPressureData>()
        for (data in response) {
            val bloodPressureData = BloodPressureData().apply {
                // Marked as uploaded since each row was just read from the server.
                is_upload = true
                this.user_id = data.user_id
                create_time = data.create_time
                low_pressure = data.low_pressure
                high_pressure = data.high_pressure
            }
            bloodPressureDataList.add(bloodPressureData)
        }
        // The whole batch is stored in one saveAll call.
        LitePal.saveAll(bloodPressureDataList)
    }
}
