/*
 * Loads stored blood-oxygen readings for the signed-in user between two times and publishes them
 * through bloodOxygenData. The user id comes from the JSON saved in AppPreferences. If no JSON is
 * saved or parsing fails, the coroutine returns and nothing is published.
 */
package oxygen

import androidx.lifecycle.viewModelScope
import com.velraro.watch.network.bean.User
import json.JsonUtils
import kotlinx.coroutines.launch
import app.device2.AppPreferences

fun OxygenViewModel.getLocalBloodOxygenData(startTime: Long, endTime: Long) {
    viewModelScope.launch {
        val jsonData = AppPreferences.userInfo2

        val userBean: User? = if (jsonData.isNullOrEmpty()) {
            /*防止异常崩溃*/
            return@launch
        } else {

            /*数据转换Bean*/
            JsonUtils.fromJson(User::class.java, jsonData)

        }
        userBean ?: return@launch
        val userId = userBean.id.toString()


        // The query runs on the IO dispatcher inside asyncGetLocalBloodOxygenData, and the result
        // is then set on the LiveData from the launching coroutine.
        val list = asyncGetLocalBloodOxygenData(
            startTime, endTime, userId
        )
        app.helpers.DebugLog.f("getLocalBloodOxygenData startTime=$startTime,endTime=$endTime,userId=$userId,list.size=${list.size}")
        bloodOxygenData.value = list
    }
}
