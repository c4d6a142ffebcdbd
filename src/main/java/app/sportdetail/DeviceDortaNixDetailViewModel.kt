/*
 * Reads one sport record for a user from the LitePal database on the IO dispatcher.
 * DeviceSportDataLoader calls it and places the result in sportDataLiveData for the screen to
 * observe.
 */
package app.sportdetail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.SportData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.AccountRepository
import org.litepal.LitePal

class DeviceDortaNixDetailViewModel(application: Application) : BaseViewModel(application) {

    private val repository by lazy { AccountRepository() }

    val sportDataLiveData: MutableLiveData<SportData> = MutableLiveData()

    /**
     * Only the listed columns are selected, so any other field of the returned SportData keeps its
     * default value; sportId is turned into a string because LitePal where arguments are strings.
     */
    suspend fun asyncGetDeviceSportDetailList(sportId: Long, userId: String): SportData =
        withContext(Dispatchers.IO) {
            LitePal.select(
                "create_time", "type", "step", "calorie",
                "distance", "duration", "sport_detail_list",
            )
                .where("user_id == ? and id == ?", userId, sportId.toString())
                .findFirst(SportData::class.java)
        }
}
