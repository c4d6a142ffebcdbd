/*
 * Loads the signed-in user's pressure records for a time range from the local LitePal database and
 * publishes them through pressureLiveData. The public entry point launches in viewModelScope,
 * reads the stored user, runs the query on the IO dispatcher and sets the result back on the main
 * thread.
 */
package app.home.pressure

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.device2.AppPreferences
import json.JsonUtils
import base.BaseViewModel
import com.velraro.watch.model.db.PressureData
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class PressureViewModel(application: Application) : BaseViewModel(application) {
    val pressureLiveData = MutableLiveData<List<PressureData>>()

    /**
     * Returns without touching pressureLiveData when no user info is stored or parsing yields
     * null, so observers keep their last list.
     */
    fun getLocalPressureData(startTime: Long, endTime: Long) {
        viewModelScope.launch {
            val s = AppPreferences.instance.getUserInfo2()
            var user: User? = null
            if (!s.isNullOrEmpty()) {
                user = JsonUtils.fromJson(User::class.java, s)
            }
            if (user == null) {
                return@launch
            }
            val local = asyncGetLocalPressureData(startTime, endTime, user.id.toString())
            pressureLiveData.value = local
        }
    }

    /**
     * Both bounds are inclusive and compared against create_time, which the handler treats as
     * seconds; the user id is matched as text, and an empty list comes back when no row matches.
     */
    suspend fun asyncGetLocalPressureData(startTime: Long, endTime: Long, userId: String): List<PressureData> {
        return withContext(Dispatchers.IO) {
            return@withContext LitePal.where("create_time >= ? and create_time <= ? and user_id == ?", startTime.toString(), endTime.toString(), userId)
                .find(PressureData::class.java)
        }
    }
}
