/*
 * Turns body temperature records from the device into TemperatureData rows for the stored user and
 * replaces any stored rows in the same time span. Nothing happens for an empty list or when no
 * user is stored. After a successful save it logs an analytics event on the main thread and then
 * asks the view model to upload temperatures.
 */
package app.viewmodel

import analytics.AnalyticsLogger
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.TemperatureData
import com.velraro.watch.network.bean.User
import device.command.BodyTempRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class BodyTemperatureSyncCoroutine(private val viewModel: MainViewModel, private val temperatures: List<BodyTempRecord>) {
    
    suspend fun invoke() {
        if (temperatures.size <= 0) {
            return
        }
        
        // 获取用户信息
        val user2: String? = AppPreferences.getUserInfo()
        // Without a stored user there is no user_id to tag the rows with, so the sync stops.
        var user: User? = if (user2.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, user2)
        if (user == null) {
            return
        }
        
        // Start and end become the earliest and latest record times, whatever the list order; for
        // times 100, 50 and 200 they end as 50 and 200.
        var startTime = temperatures[0].time
        var endTime = temperatures[0].time
        val temperatureDataList = ArrayList<TemperatureData>()
        
        for (temperature in temperatures) {
            val temperatureData = TemperatureData()
            temperatureData.user_id = user.id
            temperatureData.set_upload(false)
            temperatureData.setCreate_time(temperature.time)
            temperatureData.setTemperature(temperature.temperature)
            temperatureDataList.add(temperatureData)
            
            if (temperature.time <= startTime) {
                startTime = temperature.time
            }
            if (temperature.time >= endTime) {
                endTime = temperature.time
            }
        }
        
        app.helpers.DebugLog.f("startTime=$startTime,endTime=$endTime")
        
        // Removes this user's rows inside the span before saving, so a re-synced batch does not
        // add duplicate rows.
        LitePal.deleteAll(TemperatureData::class.java, "create_time >= ? and create_time <= ? and user_id == ?",
                         startTime.toString(), endTime.toString(), user.id.toString())
        // 使用 LitePal 提供的保存功能
        if (LitePal.saveAll(temperatureDataList)) {
            // 切换回主线程调用完成回调
            withContext(Dispatchers.Main) {
                BodyTemperatureSyncDone().invoke()
            }
            viewModel.uploadTemperature()
        }
    }
    
    /**
     * 同步完成后的回调
     */
    class BodyTemperatureSyncDone {
        suspend fun invoke() {
            AnalyticsLogger.log("SYNC_BODY_TEMPERATURE_DATA_SUCCESS")
        }
    }
}
