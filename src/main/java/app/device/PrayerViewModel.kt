/*
 * Fetches prayer times from the account repository and publishes the reply through prayerTimes,
 * which PrayerFragment observes. The repository is created lazily on the first request.
 */
package app.device

import android.app.Application
import app.helpers.DebugLog
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.network.bean.PrayerResp
import network.remote.AccountRepository

class PrayerViewModel(application: Application) : BaseViewModel(application) {
    private val repository by lazy { AccountRepository() }
    var prayerTimes = MutableLiveData<PrayerResp>()

    fun getPrayerTime(
        date: String,
        latitude: Double,
        longitude: Double,
        method: Int = 3
    ) {
        launch({
            DebugLog.f("getPrayerTime-->date=$date,latitude=$latitude,longitude=$longitude,method=$method")
            // Each reply replaces the previous value, so observers see only the newest timings.
            // Callers that omit method send 3.
            prayerTimes.value = repository.getPrayerTimesByAddress(date, latitude, longitude, method)
        })
    }
}
