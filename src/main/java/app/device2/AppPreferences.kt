package app.device2

import android.content.Context
import android.content.SharedPreferences
import com.velraro.watch.App

/**
 * Delegated properties store under their own names, so two properties must never share a name.
 */
object AppPreferences {
    val preferences: SharedPreferences
    var token: String? by StringPreference("")

    @JvmStatic
    fun getInt(key: String): Int {
        // A missing key reads as 0.
        return preferences.getInt(key, 0)
    }

    @JvmStatic
    fun putInt(v: Int, key: String) {
        val editor = preferences.edit()
        editor.putInt(key, v)
        // commit() writes synchronously, unlike the delegates' apply(), so the caller waits for
        // the save to finish.
        editor.commit()
    }

    var isFirst by IntPreference(0)

    var userInfo: String? by StringPreference("")

    var deviceVersion: String? by StringPreference("")

    /**
     * Defaults to "0" rather than empty, unlike the other string entries.
     */
    var deviceAdapterNumber: String? by StringPreference("0")

    var deviceSource: Int by IntPreference(0)

    var deviceProductModel: String? by StringPreference("")

    var deviceArea by IntPreference(0)

    var deviceDialShape by IntPreference(0)

    var deviceDialWidth by IntPreference(0)

    var deviceDialHeight by IntPreference(0)

    var deviceProtocolVersion: String? by StringPreference("")

    var privacy: Boolean by BooleanPreferenceHolder(false)
    var setLocation: Boolean by BooleanPreferenceHolder(false)

    var pushWeatherTime: Long by LongDefault(0)

    var isBoot: Boolean by BooleanPreferenceHolder(false)

    var bootMacAddress: String? by StringPreference("")
    var bootMacAddressNormal: String? by StringPreference("")
    var bootBinVersionCode: String? by StringPreference("")
    var bootBinPath: String? by StringPreference("")


    var qrCode: String? by StringPreference("")


    var splashAdMax by IntPreference(0)

    var interstitialAdMax by IntPreference(0)

    var backToFrontAdIntervals by IntPreference(0)

    var backToFrontAdMode by IntPreference(0)

    var lastAppVersion: String? by StringPreference("")

    var weatherTemperatureUnit by IntPreference(0)

    var isPaired by IntPreference(0)

    var audioMac: String? by StringPreference("")
    var isFirstShowAudioBtDialog: Boolean by BooleanPreferenceHolder(true)
    var isNeglectAudioNotifyView: Boolean by BooleanPreferenceHolder(false)

    var handleHeart by IntPreference(0)

    var handleHRV by IntPreference(0)

    var handleBloodOxygen by IntPreference(0)

    var handleHighBloodPressure by IntPreference(0)

    var handleLowBloodPressure by IntPreference(0)

    var handleBodyTemperature by IntPreference(0)

    var handleEnvTemperature by IntPreference(0)

    var autoTestHeartFeature by BooleanPreferenceHolder(false)
    var autoTestBloodOxygenFeature by BooleanPreferenceHolder(false)
    var autoTestBloodPressureFeature by BooleanPreferenceHolder(false)
    var autoTestBodyTemperatureFeature by BooleanPreferenceHolder(false)
    var autoTestHrvFeature by BooleanPreferenceHolder(false)
    var autoTestPressureFeature by BooleanPreferenceHolder(false)


    var autoTestHeartInterval by IntPreference(60)

    var autoTestBloodOxygenInterval by IntPreference(60)

    var autoTestBloodPressureInterval by IntPreference(60)

    var autoTestBodyTemperatureInterval by IntPreference(60)

    var autoTestHrvInterval by IntPreference(60)

    var autoTestPressureInterval by IntPreference(60)

    var metricEnglishUnit by IntPreference(1)

    var temperatureUnit by IntPreference(1)
    var lowBatteryTipFeature: Boolean by BooleanPreferenceHolder(false)

    init {
        // App.instance must already be set when AppPreferences is first accessed.
        val context = App.instance
        // packageName + "_preferences" is the file name PreferenceManager uses for default shared
        // preferences, so both read the same store.
        preferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        LongDefault(0)
    }
}
