/*
 * Loads the signed-in user's step records for a time range from the local LitePal database and
 * publishes them through steps. getLocalStepData reads the stored user JSON, runs the query on the
 * IO dispatcher through asyncGetLocalStepData, then assigns the result.
 */
package app.step.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.device2.AppPreferences
import json.JsonUtils as JsonHelper
import base.BaseViewModel
import com.velraro.watch.model.db.StepData
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.AccountRepository
import org.litepal.LitePal

class StepViewModel(application: Application) : BaseViewModel(application) {
    val accountRepository: AccountRepository by lazy { AccountRepository() }
    var steps= MutableLiveData<List<StepData>>()

    suspend fun asyncGetLocalStepData(startTime: Long, endTime: Long,loginUser:String): List<StepData> =
        withContext(Dispatchers.IO) {
           // Both time bounds are inclusive, and all three arguments are passed as strings to fill
           // the placeholders.
           LitePal.where("create_time >= ? and create_time <= ? and user_id == ?",startTime.toString(),endTime.toString(),loginUser).find(StepData::class.java)
        }


    fun getLocalStepData(startTime: Long, endTime: Long){
        launch {
            // With no stored user info, or info that parses to null, nothing is queried and steps
            // keeps its old value.
            AppPreferences.instance.userInfo2.takeIf { !it.isNullOrEmpty() }?.let { JsonHelper.fromJson(User::class.java, it) }?.also {
                val loginUser= it.id.toString()
                asyncGetLocalStepData(startTime,endTime,loginUser).also {
                    steps.value = it
                }
            }

        }
    }
}
