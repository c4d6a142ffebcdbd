/*
 * Holds the ECG history list as LiveData and loads the records for one user and time span from the
 * local LitePal database.
 */
package app.ecg

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.EcgData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.litepal.LitePal

class EcgHistoryViewModel(application: Application) : BaseViewModel(application) {

    var ecgList: MutableLiveData<List<EcgData>> = MutableLiveData()

    /**
     * 异步查询本地数据方法
     * @param startTime Long
     * @param endTime Long
     * @param userId String
     * @return List<EcgData>
     */
    suspend fun asyncGetLocalEcgData(
        startTime: Long,
        endTime: Long,
        userId: String
    ): List<EcgData> {
        // Runs the query on the IO dispatcher so the calling thread is not blocked, and returns
        // the rows newest first.
        return withContext(Dispatchers.IO) {
            // Both bounds are inclusive and passed as strings. For example, startTime 1000 and
            // endTime 2000 match records with create_time 1000 and with create_time 2000.
            LitePal.where(
                "create_time >= ? and create_time <= ? and user_id == ?", startTime.toString(),
                endTime.toString(), userId
            )
                .order("create_time desc")
                .find(EcgData::class.java)
        }
    }
}
