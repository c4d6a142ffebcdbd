/*
 * Loads stored temperature readings for the signed-in user over a time range and publishes them
 * through temperatureLiveData. getLocalTemperatureData reads the user from preferences, queries on
 * an IO thread through asyncGetLocalTemperatureData, then sets the live value back inside
 * viewModelScope.
 */
package app.temperature

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.device2.AppPreferences
import app.helpers.ExifHelper
import base.BaseViewModel
import com.velraro.watch.model.db.TemperatureData
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.remote.AccountRepository

// 体温
class TemperatureViewModel(application: Application) : BaseViewModel(application) {
    init {
        // 延迟创建仓库实例，结果未被使用
        lazy { AccountRepository() }
    }

    val temperatureLiveData = MutableLiveData<List<TemperatureData>>()

    // 加载本地数据
    suspend fun asyncGetLocalTemperatureData(
        startTime: Long,
        endTime: Long,
        userId: String
    ): List<TemperatureData> {
        // Both time bounds are inclusive against create_time, and the arguments are passed as
        // strings to fill the placeholders.
        val data = withContext(Dispatchers.IO) {
            org.litepal.LitePal.where(
                "create_time >= ? and create_time <= ? and user_id == ?",
                startTime.toString(),
                endTime.toString(),
                userId
            ).find(TemperatureData::class.java)
        }

        return data
    }

    fun getLocalTemperatureData(startDate: Long, endDate: Long) {
        viewModelScope.launch {
            // 取出用户信息
            val json = AppPreferences.instance.getUserInfo2()
            // With no stored user info, or no parsed user, the launch ends without touching
            // temperatureLiveData.
            val user = if (json.isNullOrEmpty()) {
                null
            } else {
                // json 转换成对象
                ExifHelper.fromJson(User::class.java, json)
            }
            user ?: return@launch
            val userId = user.id.toString()
            val localTemperature =
                asyncGetLocalTemperatureData(startDate, endDate, userId)
            // viewModelScope runs on the main dispatcher, so the value can be assigned directly
            // here.
            temperatureLiveData.value = localTemperature
        }
    }
}
