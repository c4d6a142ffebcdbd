/*
 * Copies the six timings of a prayer reply into the matching rows of the fragment's layout. It is
 * the observer that PrayerFragment registers on the view model's LiveData.
 */
package app.device

import com.velraro.watch.network.bean.PrayerResp

class PrayerTimingsBinder(private val fragment: PrayerFragment) :
    (PrayerResp) -> Unit {
    override fun invoke(resp: PrayerResp) {
        fragment.binding.run {
            fajr.rightContent = resp.data.timings.Fajr
            sunrise.rightContent = resp.data.timings.Sunrise
            dhuhr.rightContent = resp.data.timings.Dhuhr
            asr.rightContent = resp.data.timings.Asr
            maghrib.rightContent = resp.data.timings.Maghrib
            isha.rightContent = resp.data.timings.Isha
        }
    }
}
