package app.sleep

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.SleepData
import network.remote.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SleepViewModel(application: Application) : BaseViewModel(application) {
    private val repository by lazy { AccountRepository() }

    val sleepData = MutableLiveData<List<SleepData>>()

    suspend fun loadSleepData(
        startTime: Long, userId: Long, macAddress: String): List<SleepData> {
        // Runs the lookup on Dispatchers.IO so a main-thread caller is not blocked. The list is
        // returned to the caller.
        return withContext(Dispatchers.IO) {
            val list = SleepDataTools.getSleepDataList( startTime, userId, macAddress)
            list
        }
    }

}
