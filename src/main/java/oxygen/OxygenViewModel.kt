/*
 * Holds the blood-oxygen readings for the oxygen screens in bloodOxygenData and queries the local
 * LitePal database for them. The getLocalBloodOxygenData extension calls
 * asyncGetLocalBloodOxygenData and sets the result on the LiveData.
 */
package oxygen

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velraro.watch.model.db.BloodOxygenData
import network.remote.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal
import base.BaseViewModel

/*血氧-View Model*/
class OxygenViewModel(application: Application) : BaseViewModel(application) {

    var bloodOxygenData: MutableLiveData<List<BloodOxygenData>> = MutableLiveData()

    private val addressServer: AccountRepository by lazy { AccountRepository() }


     suspend fun asyncGetLocalBloodOxygenData(
        startTime: Long, endTime: Long, userId: String
     ): List<BloodOxygenData> {

        // The query runs on the IO dispatcher. Both time bounds are inclusive and compared against
        // create_time, and only rows for the given user_id match.
        return withContext(Dispatchers.IO) {
            LitePal.where(
                "create_time >= ? and create_time <= ? and user_id == ?",
                startTime.toString(),
                endTime.toString(),
                userId
            )
                .find(BloodOxygenData::class.java)

        }

    }





}
