package app.device

import com.velraro.watch.network.bean.PrayerResp

/**
 * LiveData observer that copies each prayer time in a response into the row with the same name.
 */
class PrayerTimingsBinder(private val fragment: PrayerFragment) :
    (PrayerResp) -> Unit {
    /**
     * Reads the fragment's binding, so it must run only while the fragment's view exists.
     */
    override fun invoke(resp: PrayerResp) {
        fragment.binding.run {
            fajr.rightContent = resp.data.timings.fajr
            sunrise.rightContent = resp.data.timings.sunrise
            dhuhr.rightContent = resp.data.timings.dhuhr
            asr.rightContent = resp.data.timings.asr
            maghrib.rightContent = resp.data.timings.maghrib
            isha.rightContent = resp.data.timings.isha
        }
    }
}
