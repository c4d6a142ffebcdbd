/*
 * Holds the app's settings and device values as properties of one object, each delegated to a
 * holder that goes to a single SharedPreferences file on every access. The Int, Long and String
 * holders key each entry by the Kotlin property's name, so renaming a property orphans its stored
 * value. The many aliases below read and write through an original property and so share its key.
 * JvmName annotations rename generated accessors wherever they would clash with explicit functions
 * on the JVM. The store opens in the init block on first use, and the properties array gives Java
 * the references a holder's setValue needs.
 */
package app.device2

import android.content.Context
import android.content.SharedPreferences
import com.velraro.watch.App
import kotlin.reflect.KProperty

object AppPreferences {
    /**
     * Assigned only in the init block at the end of the object. Every holder reaches the store
     * through this field, so a holder used by an initializer placed above that block would run
     * before the store exists.
     */
    val preferences: SharedPreferences
    /**
     * Both accessors become tokenStored on the JVM because the explicit getToken and setToken
     * below would otherwise clash with the generated names. While the key "token" is absent, reads
     * return the empty-string default rather than null. Writing null removes the key, so the next
     * read is "" again.
     */
    @get:JvmName("tokenStored") @set:JvmName("tokenStored")
    var token: String? by StringPreference("")

    /**
     * Reads any int entry by its raw key, including delegated ones: getInt("isFirst") equals
     * isFirst, and both give 0 if the key was never written. A key holding another type, such as
     * "token", makes SharedPreferences throw ClassCastException.
     */
    @JvmStatic
    fun getInt(key: String): Int {
        return preferences.getInt(key, 0)
    }

    /**
     * The value comes first and the key second. Unlike the holders' apply, commit writes to disk
     * before returning; its boolean success result is discarded.
     */
    @JvmStatic
    fun putInt(v: Int, key: String) {
        val editor = preferences.edit()
        editor.putInt(key, v)
        editor.commit()
    }

    /**
     * An Int under key "isFirst", so an unset entry reads 0; getInt("isFirst") and putInt(v,
     * "isFirst") reach the same value.
     */
    var isFirst by IntPreference(0)

    /**
     * Renamed on the JVM for the same reason as token: getUserInfo and setUserInfo are declared
     * explicitly below.
     */
    @get:JvmName("userInfoStored") @set:JvmName("userInfoStored")
    var userInfo: String? by StringPreference("")

    /**
     * Only the getter is renamed, because getDeviceVersion is declared below; the generated
     * setDeviceVersion stays, as nothing else takes that name.
     */
    @get:JvmName("deviceVersionStored")
    var deviceVersion: String? by StringPreference("")

    /**
     * The one String entry defaulting to "0" instead of "", so an unset adapter number reads as
     * "0" through this property and through deviceAdapterNumber2.
     */
    var deviceAdapterNumber: String? by StringPreference("0")

    /**
     * Getter renamed because getDeviceSource is declared below; the setter keeps its generated
     * name setDeviceSource.
     */
    @get:JvmName("deviceSourceStored")
    var deviceSource: Int by IntPreference(0)

    /**
     * Getter renamed since getDeviceProductModel is declared explicitly below.
     */
    @get:JvmName("deviceProductModelStored")
    var deviceProductModel: String? by StringPreference("")

    /**
     * Area and the three dial entries each have their own Int key and read 0 until written; their
     * *Pref aliases below share those keys.
     */
    var deviceArea by IntPreference(0)

    var deviceDialShape by IntPreference(0)

    var deviceDialWidth by IntPreference(0)

    var deviceDialHeight by IntPreference(0)

    var deviceProtocolVersion: String? by StringPreference("")

    /**
     * The holder is exposed as a field so Java can call it directly with properties[13], the
     * reference to privacy; the property and the field use this same instance.
     */
    @JvmField val privacyPref = BooleanPreferenceHolder(false)
    var privacy: Boolean by privacyPref
    /**
     * Same arrangement for setLocation, whose reference sits at properties[14]; setLocationPref
     * below also writes through this holder.
     */
    @JvmField val setLocationPrefDelegate = BooleanPreferenceHolder(false)
    var setLocation: Boolean by setLocationPrefDelegate

    /**
     * Stored with putLong under "pushWeatherTime"; reads 0 until the first write, which apply
     * saves asynchronously.
     */
    var pushWeatherTime: Long by LongDefault(0)

    /**
     * Only the setter is renamed: as an is-prefixed property its generated setter would be
     * setBoot, which the explicit function below already takes; the getter stays isBoot.
     */
    @set:JvmName("isBootStored")
    var isBoot: Boolean by BooleanPreferenceHolder(false)

    /**
     * This setter and those of bootMacAddressNormal and bootBinPath are renamed because matching
     * set functions are declared below. bootBinVersionCode keeps its generated setter, as nothing
     * collides with it.
     */
    @set:JvmName("bootMacAddressStored")
    var bootMacAddress: String? by StringPreference("")
    @set:JvmName("bootMacAddressNormalStored")
    var bootMacAddressNormal: String? by StringPreference("")
    var bootBinVersionCode: String? by StringPreference("")
    @set:JvmName("bootBinPathStored")
    var bootBinPath: String? by StringPreference("")


    var qrCode: String? by StringPreference("")


    /**
     * Each of the four ad entries renames only its setter, because setSplashAdMax and its siblings
     * are declared below; each entry also has a *Pref setter writing the same key.
     */
    @set:JvmName("splashAdMaxStored")
    var splashAdMax by IntPreference(0)

    @set:JvmName("interstitialAdMaxStored")
    var interstitialAdMax by IntPreference(0)

    @set:JvmName("backToFrontAdIntervalsStored")
    var backToFrontAdIntervals by IntPreference(0)

    @set:JvmName("backToFrontAdModeStored")
    var backToFrontAdMode by IntPreference(0)

    var lastAppVersion: String? by StringPreference("")

    /**
     * Key "weatherTemperatureUnit", distinct from temperatureUnit further down. Writing one leaves
     * the other unchanged, and this one defaults to 0 where temperatureUnit defaults to 1.
     */
    @JvmField val temperatureUnitDelegate = IntPreference(0)
    var weatherTemperatureUnit by temperatureUnitDelegate

    var isPaired by IntPreference(0)

    var audioMac: String? by StringPreference("")
    /**
     * Setter renamed because this is-prefixed property would generate setFirstShowAudioBtDialog,
     * which is declared below. The default is true, so the entry reads true until first written.
     */
    @set:JvmName("isFirstShowAudioBtDialogStored")
    var isFirstShowAudioBtDialog: Boolean by BooleanPreferenceHolder(true)
    var isNeglectAudioNotifyView: Boolean by BooleanPreferenceHolder(false)

    /**
     * Each handle* entry keeps its own Int key and reads 0 when unset; most have *Pref aliases
     * below, and handleHRV also answers to handleHrv.
     */
    var handleHeart by IntPreference(0)

    var handleHRV by IntPreference(0)

    var handleBloodOxygen by IntPreference(0)

    var handleHighBloodPressure by IntPreference(0)

    var handleLowBloodPressure by IntPreference(0)

    var handleBodyTemperature by IntPreference(0)

    var handleEnvTemperature by IntPreference(0)

    var handlePressure by IntPreference(0)

    // The switches' delegates are fields too: Java writes them through setValue.
    @JvmField val autoTestHeartFeature = BooleanPreferenceHolder(false)
    /**
     * The holder's field name plays no part in storage: Kotlin passes the heartSwitch property to
     * the holder, and heartSwitch is also the reference at properties[41].
     */
    var heartSwitch by autoTestHeartFeature
    @JvmField val autoTestBloodOxygenFeaturePref = BooleanPreferenceHolder(false)
    var autoTestBloodOxygenFeature by autoTestBloodOxygenFeaturePref
    @JvmField val autoTestBloodPressureFeaturePref = BooleanPreferenceHolder(false)
    var autoTestBloodPressureFeature by autoTestBloodPressureFeaturePref
    @JvmField val autoTestBodyTemperatureFeaturePref = BooleanPreferenceHolder(false)
    var autoTestBodyTemperatureFeature by autoTestBodyTemperatureFeaturePref
    @JvmField val autoTestHrvFeaturePref = BooleanPreferenceHolder(false)
    var autoTestHrvFeature by autoTestHrvFeaturePref
    @JvmField val autoTestPressureFeaturePref = BooleanPreferenceHolder(false)
    var autoTestPressureFeature by autoTestPressureFeaturePref


    /**
     * Each of the six intervals defaults to 60 and keeps its own key; the short names
     * heartInterval through pressureInterval below read the same keys.
     */
    var autoTestHeartInterval by IntPreference(60)

    var autoTestBloodOxygenInterval by IntPreference(60)

    var autoTestBloodPressureInterval by IntPreference(60)

    var autoTestBodyTemperatureInterval by IntPreference(60)

    var autoTestHrvInterval by IntPreference(60)

    var autoTestPressureInterval by IntPreference(60)

    /**
     * Both accessors are renamed because getMetricEnglishUnit and setMetricEnglishUnit are
     * declared below. Defaults to 1, and setFirstOption writes here too.
     */
    @get:JvmName("metricEnglishUnitStored") @set:JvmName("metricEnglishUnitStored")
    var metricEnglishUnit by IntPreference(1)

    /**
     * Renamed for getTemperatureUnit and setTemperatureUnit; defaults to 1. setSecondOption also
     * writes this key, never weatherTemperatureUnit.
     */
    @get:JvmName("temperatureUnitStored") @set:JvmName("temperatureUnitStored")
    var temperatureUnit by IntPreference(1)
    /**
     * lowBatteryTip and lowBatteryTipPref below both read and write through this entry.
     */
    var lowBatteryTipFeature: Boolean by BooleanPreferenceHolder(false)

    /** Set when the user picks a unit on the unit screen. */
    var changedFlag: Boolean by BooleanPreferenceHolder(false)

    // ---- The same entries under the other names callers use. Each alias reads and writes its
    // entry through the entry's own property, so both share one key. ----

    /** This object, for callers that reach it as AppPreferences.instance. */
    @JvmField val instance: AppPreferences = this

    /**
     * Returns the same SharedPreferences instance as preferences, not a second store.
     */
    val prefs: SharedPreferences get() = preferences

    /** Makes sure the store is open (the object's init block runs on first use). */
    @JvmStatic
    fun init() {
    }

    /**
     * The getter is renamed because getToken2 is declared explicitly below; the generated
     * setToken2 stays. Both paths reach key "token".
     */
    @get:JvmName("token2Alias")
    var token2: String?
        get() = token
        set(value) { token = value }
    /**
     * getToken2 returns the same value as getToken; all of these go through token and its key.
     */
    fun getToken(): String? = token
    fun setToken(value: String?) { token = value }
    fun getToken2(): String? = token

    /**
     * Same pattern as token2: the getter is renamed for getUserInfo2, and every path reads and
     * writes key "userInfo".
     */
    @get:JvmName("userInfo2Alias")
    var userInfo2: String?
        get() = userInfo
        set(value) { userInfo = value }
    fun getUserInfo(): String? = userInfo
    fun setUserInfo(value: String?) { userInfo = value }
    fun getUserInfo2(): String? = userInfo

    /**
     * getTemperatureUnit, getTemperatureUnit2 and the temperatureUnit property all return one
     * value, 1 until something writes it.
     */
    fun getTemperatureUnit(): Int = temperatureUnit
    fun setTemperatureUnit(value: Int) { temperatureUnit = value }
    fun getTemperatureUnit2(): Int = temperatureUnit
    /** The second unit option (temperature) chosen at sign-up. */
    fun setSecondOption(value: Int) { temperatureUnit = value }

    /**
     * Getter renamed for getMetricEnglishUnit2; reads and writes the metricEnglishUnit key.
     */
    @get:JvmName("metricEnglishUnit2Alias")
    var metricEnglishUnit2: Int
        get() = metricEnglishUnit
        set(value) { metricEnglishUnit = value }
    fun getMetricEnglishUnit(): Int = metricEnglishUnit
    fun setMetricEnglishUnit(value: Int) { metricEnglishUnit = value }
    fun getMetricEnglishUnit2(): Int = metricEnglishUnit
    /** The first unit option (metric or English) chosen at sign-up. */
    fun setFirstOption(value: Int) { metricEnglishUnit = value }

    /**
     * deviceProductModel2 renames its getter to free getDeviceProductModel2;
     * deviceProductModelPref needs no rename.
     */
    @get:JvmName("deviceProductModel2Alias")
    var deviceProductModel2: String?
        get() = deviceProductModel
        set(value) { deviceProductModel = value }
    var deviceProductModelPref: String?
        get() = deviceProductModel
        set(value) { deviceProductModel = value }
    fun getDeviceProductModel(): String? = deviceProductModel
    fun getDeviceProductModel2(): String? = deviceProductModel

    /**
     * Same split as above: deviceSource2 renames its getter for getDeviceSource2, and
     * deviceSourcePref does not need to.
     */
    @get:JvmName("deviceSource2Alias")
    var deviceSource2: Int
        get() = deviceSource
        set(value) { deviceSource = value }
    var deviceSourcePref: Int
        get() = deviceSource
        set(value) { deviceSource = value }
    fun getDeviceSource(): Int = deviceSource
    fun getDeviceSource2(): Int = deviceSource

    /**
     * Getter renamed for getDeviceAdapterNumber2; like the entry itself, it reads "0" when unset.
     */
    @get:JvmName("deviceAdapterNumber2Alias")
    var deviceAdapterNumber2: String?
        get() = deviceAdapterNumber
        set(value) { deviceAdapterNumber = value }
    fun getDeviceAdapterNumber2(): String? = deviceAdapterNumber

    /**
     * The renamed getter frees getDeviceVersion2; deviceVersionPref and getFirmwareVersion read
     * the same key.
     */
    @get:JvmName("deviceVersion2Alias")
    var deviceVersion2: String?
        get() = deviceVersion
        set(value) { deviceVersion = value }
    var deviceVersionPref: String?
        get() = deviceVersion
        set(value) { deviceVersion = value }
    fun getDeviceVersion(): String? = deviceVersion
    fun getDeviceVersion2(): String? = deviceVersion
    /** The watch's firmware version, stored as deviceVersion. */
    fun getFirmwareVersion(): String? = deviceVersion

    // The device config JSON is kept in deviceProtocolVersion.
    var deviceProtocolVersionPref: String?
        get() = deviceProtocolVersion
        set(value) { deviceProtocolVersion = value }
    /**
     * Writing here changes what deviceProtocolVersion, deviceProtocolVersionPref, deviceConfig and
     * deviceConfigJson return, since all share key "deviceProtocolVersion".
     */
    var deviceConfigStr: String?
        get() = deviceProtocolVersion
        set(value) { deviceProtocolVersion = value }
    /**
     * Read-only views; an unset entry gives the empty-string default.
     */
    val deviceConfig: String? get() = deviceProtocolVersion
    val deviceConfigJson: String? get() = deviceProtocolVersion

    var deviceAreaPref: Int
        get() = deviceArea
        set(value) { deviceArea = value }
    var deviceDialShapePref: Int
        get() = deviceDialShape
        set(value) { deviceDialShape = value }
    var deviceDialWidthPref: Int
        get() = deviceDialWidth
        set(value) { deviceDialWidth = value }
    var deviceDialHeightPref: Int
        get() = deviceDialHeight
        set(value) { deviceDialHeight = value }

    var setLocationPref: Boolean
        get() = setLocation
        set(value) { setLocation = value }
    var pushWeatherTimePref: Long
        get() = pushWeatherTime
        set(value) { pushWeatherTime = value }

    /**
     * Read-only. Its generated getter getBoot does not clash with isBoot's getter isBoot, so no
     * rename is needed.
     */
    val boot: Boolean get() = isBoot
    fun setBoot(value: Boolean) { isBoot = value }
    fun setBootMacAddress(value: String?) { bootMacAddress = value }
    fun setBootMacAddressNormal(value: String?) { bootMacAddressNormal = value }
    fun setBootBinPath(value: String?) { bootBinPath = value }
    var bootBinVersionCodePref: String?
        get() = bootBinVersionCode
        set(value) { bootBinVersionCode = value }

    var qrCodePref: String?
        get() = qrCode
        set(value) { qrCode = value }

    /**
     * Each ad entry has two setters writing one key: setSplashAdMaxPref(3) followed by reading
     * splashAdMax yields 3.
     */
    fun setSplashAdMax(value: Int) { splashAdMax = value }
    fun setSplashAdMaxPref(value: Int) { splashAdMax = value }
    fun setInterstitialAdMax(value: Int) { interstitialAdMax = value }
    fun setInterstitialAdMaxPref(value: Int) { interstitialAdMax = value }
    fun setBackToFrontAdIntervals(value: Int) { backToFrontAdIntervals = value }
    fun setBackToFrontAdIntervalsPref(value: Int) { backToFrontAdIntervals = value }
    fun setBackToFrontAdMode(value: Int) { backToFrontAdMode = value }
    fun setBackToFrontAdModePref(value: Int) { backToFrontAdMode = value }

    var lastAppVersionPref: String?
        get() = lastAppVersion
        set(value) { lastAppVersion = value }

    /**
     * Reads key "weatherTemperatureUnit", not temperatureUnit; defaults to 0.
     */
    var weatherTemperatureUnitPref: Int
        get() = weatherTemperatureUnit
        set(value) { weatherTemperatureUnit = value }

    var isPairedPref: Int
        get() = isPaired
        set(value) { isPaired = value }

    var audioMacPref: String?
        get() = audioMac
        set(value) { audioMac = value }

    /**
     * Setter renamed to firstShowAudioBtDialogAlias because its generated
     * setFirstShowAudioBtDialog would clash with the function below; the getter
     * getFirstShowAudioBtDialog needs no rename.
     */
    @set:JvmName("firstShowAudioBtDialogAlias")
    var firstShowAudioBtDialog: Boolean
        get() = isFirstShowAudioBtDialog
        set(value) { isFirstShowAudioBtDialog = value }
    val firstShowAudioBtDialogPref: Boolean get() = isFirstShowAudioBtDialog
    val isFirstShowAudioBtDialogPref: Boolean get() = isFirstShowAudioBtDialog
    /**
     * The one function behind the JVM name setFirstShowAudioBtDialog, which both properties above
     * give up through their renamed setters.
     */
    fun setFirstShowAudioBtDialog(value: Boolean) { isFirstShowAudioBtDialog = value }
    var neglectAudioNotifyViewPref: Boolean
        get() = isNeglectAudioNotifyView
        set(value) { isNeglectAudioNotifyView = value }

    var handleHeartPref: Int
        get() = handleHeart
        set(value) { handleHeart = value }
    /**
     * handleHrv and handleHRV differ in letter case, so their JVM getters getHandleHrv and
     * getHandleHRV do not clash and neither needs a rename.
     */
    var handleHrv: Int
        get() = handleHRV
        set(value) { handleHRV = value }
    var handleHrvPref: Int
        get() = handleHRV
        set(value) { handleHRV = value }
    val handleHrvSetting: Int get() = handleHRV
    var handleBloodOxygenPref: Int
        get() = handleBloodOxygen
        set(value) { handleBloodOxygen = value }
    var handleHighBloodPressurePref: Int
        get() = handleHighBloodPressure
        set(value) { handleHighBloodPressure = value }
    var handleLowBloodPressurePref: Int
        get() = handleLowBloodPressure
        set(value) { handleLowBloodPressure = value }
    var handleBodyTemperaturePref: Int
        get() = handleBodyTemperature
        set(value) { handleBodyTemperature = value }
    var handleEnvTemperaturePref: Int
        get() = handleEnvTemperature
        set(value) { handleEnvTemperature = value }

    // Auto-test switches and intervals under their short names.
    var bloodOxygenSwitch: Boolean
        get() = autoTestBloodOxygenFeature
        set(value) { autoTestBloodOxygenFeature = value }
    var bloodPressureSwitch: Boolean
        get() = autoTestBloodPressureFeature
        set(value) { autoTestBloodPressureFeature = value }
    var bodyTemperatureSwitch: Boolean
        get() = autoTestBodyTemperatureFeature
        set(value) { autoTestBodyTemperatureFeature = value }
    var hrvSwitch: Boolean
        get() = autoTestHrvFeature
        set(value) { autoTestHrvFeature = value }
    var pressureSwitch: Boolean
        get() = autoTestPressureFeature
        set(value) { autoTestPressureFeature = value }
    /**
     * Unset intervals read 60 through these aliases, as they do through the originals.
     */
    var heartInterval: Int
        get() = autoTestHeartInterval
        set(value) { autoTestHeartInterval = value }
    var bloodOxygenInterval: Int
        get() = autoTestBloodOxygenInterval
        set(value) { autoTestBloodOxygenInterval = value }
    var bloodPressureInterval: Int
        get() = autoTestBloodPressureInterval
        set(value) { autoTestBloodPressureInterval = value }
    var bodyTemperatureInterval: Int
        get() = autoTestBodyTemperatureInterval
        set(value) { autoTestBodyTemperatureInterval = value }
    var hrvInterval: Int
        get() = autoTestHrvInterval
        set(value) { autoTestHrvInterval = value }
    var pressureInterval: Int
        get() = autoTestPressureInterval
        set(value) { autoTestPressureInterval = value }

    /**
     * Both names write through lowBatteryTipFeature, which defaults to false.
     */
    var lowBatteryTip: Boolean
        get() = lowBatteryTipFeature
        set(value) { lowBatteryTipFeature = value }
    var lowBatteryTipPref: Boolean
        get() = lowBatteryTipFeature
        set(value) { lowBatteryTipFeature = value }

    /**
     * The entries by their position in the compiled form, for Java callers that write through a
     * delegate's setValue (the property only supplies the key). Empty slots are positions this
     * version does not keep.
     */
    @JvmField
    val properties: Array<KProperty<*>?> = arrayOf(
        ::token, ::isFirst, ::userInfo, ::deviceVersion, ::deviceAdapterNumber, ::deviceSource,
        ::deviceProductModel, ::deviceArea, ::deviceDialShape, ::deviceDialWidth, ::deviceDialHeight,
        ::deviceProtocolVersion, null, ::privacy, ::setLocation, ::pushWeatherTime, ::isBoot,
        ::bootMacAddress, ::bootMacAddressNormal, ::bootBinVersionCode, ::bootBinPath, ::qrCode,
        ::splashAdMax, ::interstitialAdMax, ::backToFrontAdIntervals, ::backToFrontAdMode,
        ::lastAppVersion, null, null, ::weatherTemperatureUnit, ::isPaired, ::audioMac,
        ::isFirstShowAudioBtDialog, ::isNeglectAudioNotifyView, ::handleHeart, ::handleHRV,
        ::handleBloodOxygen, ::handleHighBloodPressure, ::handleLowBloodPressure,
        ::handleBodyTemperature, ::handleEnvTemperature, ::heartSwitch, ::autoTestBloodOxygenFeature,
        ::autoTestBloodPressureFeature, ::autoTestBodyTemperatureFeature, ::autoTestHrvFeature,
        ::autoTestPressureFeature, ::autoTestHeartInterval, ::autoTestBloodOxygenInterval,
        ::autoTestBloodPressureInterval, ::autoTestBodyTemperatureInterval, ::autoTestHrvInterval,
        ::autoTestPressureInterval, ::metricEnglishUnit, ::temperatureUnit, ::lowBatteryTipFeature
    )

    /**
     * The same array object as properties, not a copy, so both names see one set of slots. Index
     * matters: temperatureUnitDelegate.setValue(this, properties[29], 1) stores 1 under
     * "weatherTemperatureUnit", but passing properties[54] instead stores it under
     * "temperatureUnit", since IntPreference takes its key from the property, not from which
     * holder is called.
     */
    @JvmField
    val delegatedProperties: Array<KProperty<*>?> = properties

    /**
     * Kotlin runs the object's initializers top to bottom on first access to any member, so this
     * block runs after every property above is set up. The holders only reach preferences when a
     * value is read or written, which is why they can be declared first.
     */
    init {
        // App.instance must already supply a Context when AppPreferences is first touched, since
        // this block calls packageName and getSharedPreferences on it.
        val context = App.instance
        // The file name is the package name with "_preferences" appended, opened MODE_PRIVATE;
        // getSharedPreferences returns one shared instance per name within the process.
        preferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        LongDefault(0)
    }
}
