/*
 * Holds the HRV records shown by the screen. The database query runs on the IO dispatcher, and its
 * result goes back to the caller, which publishes it to the live data.
 */
package app.hrv

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.HrvData
import network.remote.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class HRVViewModel(application: Application): BaseViewModel(application) {
    private val mRepository by lazy {  AccountRepository() }
    var hrvDataLiveData: MutableLiveData<List<HrvData>> = MutableLiveData()

    /**
     * Both time bounds are inclusive, and all query arguments are bound as strings.
     */
    suspend fun asyncGetLocalHrvData(startTime: Long, endTime: Long, userId: String): List<HrvData> {
        return withContext(Dispatchers.IO) {
            LitePal.where("create_time >= ? and create_time <= ? and user_id == ?", startTime.toString(), endTime.toString(), userId).find(HrvData::class.java)
        }
    }
}
