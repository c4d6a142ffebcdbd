/*
 * Gives the blood-pressure screen a lazily created account repository, a LiveData slot for
 * readings, and a suspend query that loads one user's stored readings from LitePal off the main
 * thread.
 */
package bloodpressure

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.BloodPressureData
import network.remote.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class BloodPressureViewModel(application: Application) : BaseViewModel(application) {

    val repository by lazy { AccountRepository() }
    var bloodPressureList = MutableLiveData<List<BloodPressureData>>()

    /**
     * Both time bounds are inclusive and are passed as strings to the query's placeholders.
     */
    suspend fun queryBloodPressure(startTime:Long,endTime:Long,userId:String) = withContext(Dispatchers.IO) {
        LitePal.where("user_id == ? and create_time >= ? and create_time <= ?", userId, startTime.toString(), endTime.toString())
            .find(BloodPressureData::class.java)
    }

}
