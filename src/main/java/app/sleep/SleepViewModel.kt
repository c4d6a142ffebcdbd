/*
 * Loads the signed-in user's sleep records from the local LitePal database on the IO dispatcher.
 * getLocalSleepData reads the stored user, queries a time range and sets the result on the
 * sleepData LiveData. loadSleepData returns the list to a suspending caller instead.
 */
package app.sleep

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.device2.AppPreferences
import base.BaseViewModel
import com.velraro.watch.model.db.SleepData
import com.velraro.watch.network.bean.User
import json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.remote.AccountRepository
import org.litepal.LitePal

class SleepViewModel(application: Application) : BaseViewModel(application) {
    private val repository by lazy { AccountRepository() }

    val sleepData: MutableLiveData<List<SleepData>> = MutableLiveData()

    fun getLocalSleepData(startTime: Long, endTime: Long) {
        viewModelScope.launch {
            val userJson = AppPreferences.userInfo2
            // When no user JSON is stored, or it parses to null, the coroutine ends here and
            // sleepData keeps its previous value.
            val user = if (userJson.isNullOrEmpty()) null else JsonUtils.fromJson(User::class.java, userJson) as User?
            if (user == null) return@launch
            val sleepData = asyncGetLocalSleepData(startTime, endTime, "${user.id}")
            // viewModelScope runs on the main dispatcher, so value is set directly rather than
            // through postValue.
            this@SleepViewModel.sleepData.value = sleepData
        }
    }

    suspend fun asyncGetLocalSleepData(startTime: Long, endTime: Long, userId: String): List<SleepData> {
        val sleepData = withContext(Dispatchers.IO) {
            // Both bounds are inclusive and are compared against statistic_time, which is in
            // seconds. The rows come back with the highest id first.
            LitePal.where("statistic_time >= ? and statistic_time <= ? and user_id == ?", "$startTime", "$endTime", userId)
                .order("id desc")
                .find(SleepData::class.java)
        }
        return sleepData
    }

    suspend fun loadSleepData(
        startTime: Long, userId: Long, macAddress: String): List<SleepData> {
        // Runs the lookup on Dispatchers.IO so a main-thread caller is not blocked. The list is
        // returned to the caller. The user's nights from startTime on; SleepData keeps no device
        // address, so macAddress narrows nothing.
        return withContext(Dispatchers.IO) {
            val list = asyncGetLocalSleepData(startTime, Long.MAX_VALUE, "$userId")
            list
        }
    }

}
