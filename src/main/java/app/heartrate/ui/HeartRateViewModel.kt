/*
 * Holds the heart-rate readings for the screen and loads them from the LitePal database.
 * loadLocalData hands loadLocalHeartRateData to launch, which queries through
 * asyncGetLocalHeartRateData and stores the result in heartRateData.
 */
package app.heartrate.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.HeartRateData
import network.remote.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class HeartRateViewModel(application: Application) : BaseViewModel(application) {

    private val accountRepository: AccountRepository by lazy {  AccountRepository() }

    var heartRateData = MutableLiveData<List<HeartRateData>>()

    //根据开始时间戳和结束时间戳获取数据库中的数据，创建一个suspend函数
    suspend fun asyncGetLocalHeartRateData(
        startTime: Long,
        endTime: Long,
        userId: String,
    ): List<HeartRateData> {
        // The query runs on the IO dispatcher and returns to the caller's context. Both time
        // bounds are inclusive and are passed as string arguments, filtered to one user_id.
        return withContext(Dispatchers.IO) {
            val userData = LitePal.where(
                "create_time >= ? and create_time <= ? and user_id == ?",
                startTime.toString(),
                endTime.toString(), userId
            ).find(HeartRateData::class.java)
            userData
        }
    }

    /** Loads the current user's readings of the range into heartRateData. */
    fun loadLocalData(startTime: Long, endTime: Long) {
        // Nothing here checks the result; a missing user leaves heartRateData unchanged.
        launch({ loadLocalHeartRateData(this@HeartRateViewModel, startTime, endTime) })
    }


}
