/*
 * Every local read switches to the IO dispatcher before it touches LitePal, so callers may suspend
 * from the main thread. All uploads go through uploadPending. A Mutex per record class lets one
 * pass run at a time. Pending rows are the logged-in user's rows whose is_upload is stored as 0. A
 * 200 answer flips each sent row to uploaded and saves it. Each public upload* method forwards to
 * a *ToNet twin. The twin supplies three things: how a row becomes a network item, how the flag is
 * set, and which network call sends the batch.
 */
package app.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.device2.AppPreferences
import app.json.GsonHolder
import base.BaseViewModel
import com.velraro.watch.model.db.BloodOxygenData
import com.velraro.watch.model.db.BloodPressureData
import com.velraro.watch.model.db.EcgData
import com.velraro.watch.model.db.HeartRateData
import com.velraro.watch.model.db.HrvData
import com.velraro.watch.model.db.PressureData
import com.velraro.watch.model.db.SleepData
import com.velraro.watch.model.db.SportData
import com.velraro.watch.model.db.StepData
import com.velraro.watch.model.db.TemperatureData
import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.model.db.config.NotDisturbConfig
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.AdConfigResp
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.network.bean.DeviceConfigResp
import com.velraro.watch.network.bean.FirmwareUpdateResp
import com.velraro.watch.network.bean.UploadBloodOxygenItem
import com.velraro.watch.network.bean.UploadBloodPressureItem
import com.velraro.watch.network.bean.UploadHeartItem
import com.velraro.watch.network.bean.UploadHrvItem
import com.velraro.watch.network.bean.UploadPressureItem
import com.velraro.watch.network.bean.UploadSleepItem
import com.velraro.watch.network.bean.UploadStepItem
import com.velraro.watch.network.bean.UploadTemperatureItem
import com.velraro.watch.network.bean.UploadWearSportItem
import com.velraro.watch.network.bean.User
import com.velraro.watch.network.bean.WeatherResp
import device.command.BloodOxygenRecord
import device.command.BloodPressureRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import network.remote.AccountRepository
import network.remote.getWeatherAction
import network.remote.uploadBloodOxygenData
import network.remote.uploadBloodPressureData
import network.remote.uploadHeartRateData
import network.remote.uploadHrvData
import network.remote.uploadPressureTask
import network.remote.uploadSleepData
import network.remote.uploadStepDataAction
import network.remote.uploadTemperatureDataAction
import network.remote.uploadWearSportDataAction
import org.litepal.LitePal
import org.litepal.crud.LitePalSupport
import java.util.concurrent.ConcurrentHashMap

/**
 * The main screen's view model. It holds what the main screen observes (device config, weather,
 * firmware update, ad config, upload results), the current user's do-not-disturb and alarm rows,
 * and the health-record plumbing: local LitePal queries, saving records synced from the watch,
 * and uploading the rows not yet sent (add*Data), which are then marked as uploaded.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The map lives in the companion, so every MainViewModel instance shares these locks. The
     * first pass for a record class creates its Mutex, and later passes reuse it.
     */
    private companion object {
        /** One upload pass per kind of record at a time, across the app. */
        val uploadLocks = ConcurrentHashMap<Class<*>, Mutex>()
    }

    /**
     * Built on first access and then reused for the life of this view model.
     */
    val repository by lazy { AccountRepository() }

    val deviceConfigLiveData = MutableLiveData<ApiResult<DeviceConfigResp>>()

    /** The weather push switch of the current user (WeatherPushConfigLoader). */
    val uploadDoneLiveData = MutableLiveData<Boolean>()
    /**
     * getWeather assigns whatever ApiResult getWeatherAction returns.
     */
    val weatherLiveData = MutableLiveData<ApiResult<WeatherResp>>()
    val firmwareUpdateLiveData = MutableLiveData<ApiResult<FirmwareUpdateResp>>()
    val adConfigLiveData = MutableLiveData<ApiResult<AdConfigResp>>()

    /** Result of the app-version upload (UploadAppVersionContinuation). */
    val uploadResultLiveData = MutableLiveData<BaseResp>()
    /** Result of the firmware-info upload (UploadFirmwareInfoContinuation). */
    val uploadFirmwareResultLiveData = MutableLiveData<BaseResp>()

    /**
     * Must be assigned before it is read; an earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var notDisturbConfig: NotDisturbConfig
    /**
     * Starts as an empty list; because it is a var, callers may swap in a whole new list.
     */
    var bravaZoConfigs = ArrayList<BravaZoConfig>()

    /** Weather for a place, longitude first, published on weatherLiveData. */
    fun getWeather(lng: String, lat: String) {
        launch({
            // A missing token is sent as an empty string instead of skipping the request.
            val token = AppPreferences.token2 ?: ""
            // The request runs on Dispatchers.IO. The assignment to weatherLiveData happens after
            // withContext returns, back in the coroutine that launch started.
            weatherLiveData.value = withContext(Dispatchers.IO) { getWeatherAction(token, lng, lat) }
        })
    }

    // ---- local records of one user ----

    suspend fun asyncGetStepData(userId: String): List<StepData> =
        withContext(Dispatchers.IO) { StepDataQueryCoroutine(userId).invoke(this) }

    /**
     * Runs the sport query object on the IO dispatcher and passes that dispatcher's scope into it.
     */
    suspend fun asyncGetWearSportData(userId: String): List<SportData> =
        withContext(Dispatchers.IO) { WearSportDataQueryCoroutine(userId).invoke(this) }

    /**
     * Called with () rather than invoke(this), so this query object takes no scope argument.
     */
    suspend fun asyncGetHeartRateData(userId: String): List<HeartRateData> =
        withContext(Dispatchers.IO) { AsyncHeartRateQuery(userId)() }

    /**
     * The nullable id goes through toString, so a null id is queried as the text "null".
     */
    suspend fun asyncGetHrvData(userId: String?): List<HrvData> =
        withContext(Dispatchers.IO) { AsyncHrvQuery(userId.toString())() }

    suspend fun asyncGetPressureData(userId: String?): List<PressureData> =
        withContext(Dispatchers.IO) {
            // Selects only the pressure column, so the other fields of each returned PressureData
            // keep their default values. The id text is bound to user_id == ?.
            LitePal.select("pressure").where("user_id == ?", userId.toString()).find(PressureData::class.java)
        }

    suspend fun asyncGetBloodOxygenData(userId: String?): List<BloodOxygenData> =
        withContext(Dispatchers.IO) { BloodOxygenQueryCoroutine(userId.toString()).invoke() }

    suspend fun asyncGetBloodPressureData(userId: String?): List<BloodPressureData> =
        withContext(Dispatchers.IO) { BloodPressureQueryContinuation2(userId.toString()) }

    suspend fun asyncGetSleepData(userId: String): List<SleepData> =
        withContext(Dispatchers.IO) {
            // Loads every column of this user's sleep rows, unlike the pressure and ECG queries.
            LitePal.where("user_id == ?", userId).find(SleepData::class.java)
        }

    suspend fun asyncGetEcgData(userId: String): List<EcgData> =
        withContext(Dispatchers.IO) {
            // Only ecg_val is read back; the other fields of each EcgData stay at their defaults.
            LitePal.select("ecg_val").where("user_id == ?", userId).find(EcgData::class.java)
        }

    /**
     * Plain alias of asyncGetBloodOxygenData; the non-null id is passed to the nullable parameter.
     */
    suspend fun fetchBloodOxygenRecords(userId: String): List<BloodOxygenData> = asyncGetBloodOxygenData(userId)

    suspend fun fetchBloodPressureRecords(userId: String): List<BloodPressureData> = asyncGetBloodPressureData(userId)

    /**
     * Unlike its neighbours, this calls BodyTemperatureAsyncContinuation directly, with no
     * withContext switch of its own.
     */
    suspend fun fetchTemperatureRecords(userId: String): List<TemperatureData> = BodyTemperatureAsyncContinuation(userId)

    // ---- records synced from the watch ----

    suspend fun saveBloodOxygenRecords(records: List<BloodOxygenRecord>) = saveBloodOxygenCoroutine2(this, records)

    suspend fun saveBloodPressureRecords(records: List<BloodPressureRecord>) = saveBloodPressureCoroutine2(this, records)

    // ---- uploads of the rows not sent yet ----

    suspend fun uploadStep() = uploadStepToNet()
    /**
     * Each wrapper returns the same value as its *ToNet twin. That value is the server's BaseResp,
     * or Unit when there was no user or nothing pending.
     */
    suspend fun uploadSleep() = uploadSleepToNet()
    suspend fun uploadHrv() = uploadHrvToNet()
    suspend fun uploadHeartRate() = uploadHeartRateToNet()
    suspend fun uploadPressure() = uploadPressureToNet()
    suspend fun uploadTemperature() = uploadTemperatureToNet()
    suspend fun uploadBloodOxygen() = uploadBloodOxygenToNet()
    suspend fun uploadBloodPressure() = uploadBloodPressureToNet()
    suspend fun uploadWearSport() = uploadWearSportToNet()

    /**
     * Parses the user JSON stored in preferences on every call. A null or empty string gives null,
     * which makes uploadPending end the pass.
     */
    private fun currentUser(): User? {
        val json = AppPreferences.userInfo2
        return if (json.isNullOrEmpty()) null else GsonHolder.gson.fromJson(json, User::class.java)
    }

    /**
     * Loads this user's rows not yet uploaded, sends them as one JSON list and, when the server
     * answers 200, marks them uploaded. Returns the server's answer, or null when there was no
     * user or nothing to send. One pass per kind runs at a time (each saved record starts one),
     * so a pass reads the rows only after the one before it has marked what it sent.
     */
    private suspend fun <T : LitePalSupport> uploadPending(
        clazz: Class<T>,
        toItem: (T) -> Any,
        markUploaded: (T) -> Unit,
        send: suspend (token: String, data: String) -> BaseResp
    ): BaseResp? = uploadLocks.getOrPut(clazz) { Mutex() }.withLock { withContext(Dispatchers.IO) {
        // With no logged-in user, the pass returns null and nothing is read or sent.
        val user = currentUser() ?: return@withContext null
        // LitePal stores booleans as 0 or 1, so "0" selects only this user's rows whose is_upload
        // is false.
        val rows = LitePal.where("user_id == ? and is_upload == ?", user.id.toString(), "0").find(clazz)
        // When nothing is pending the pass returns null, so an empty list is never posted.
        if (rows.isEmpty()) return@withContext null
        val token = AppPreferences.token2 ?: ""
        // All pending rows go out in one request as a JSON array built by toItem. For example,
        // three pending step rows become an array of three UploadStepItem objects.
        val resp = send(token, GsonHolder.gson.toJson(rows.map(toItem)))
        // Only code 200 marks rows. Any other code leaves them at is_upload false, so the next
        // pass resends them together with newer rows. If send throws, nothing is marked and
        // withLock still releases the Mutex.
        if (resp.code == 200) {
            rows.forEach {
                markUploaded(it)
                // markUploaded only changes the object in memory, so each row is saved on its own
                // after its flag is set.
                it.save()
            }
        }
        // The server answer is returned whatever its code, so callers can inspect failures.
        resp
    } }

    /**
     * The Elvis operator turns the null from uploadPending into Unit, which is why these methods
     * return Any.
     */
    suspend fun uploadStepToNet(): Any = uploadPending(StepData::class.java,
        { UploadStepItem(it.user_id, it.create_time, it.step, it.calorie) },
        { it.is_upload = true },
        { token, data -> uploadStepDataAction(token, data) }) ?: Unit

    /**
     * Sleep rows pass these into UploadSleepItem in constructor order: start and end hour and
     * minute, the sleep time totals, and the detail list.
     */
    suspend fun uploadSleepToNet(): Any = uploadPending(SleepData::class.java,
        {
            UploadSleepItem(
                it.user_id, it.statistic_time, it.start_sleep_hour, it.start_sleep_minute,
                it.end_sleep_hour, it.end_sleep_minute, it.total_times, it.deep_sleep_times,
                it.light_sleep_times, it.wakeup_times, it.sleep_detail_list
            )
        },
        { it.is_upload = true },
        { token, data -> uploadSleepData(token, data) }) ?: Unit

    suspend fun uploadHrvToNet(): Any = uploadPending(HrvData::class.java,
        { UploadHrvItem(it.user_id, it.create_time, it.hrv) },
        { it.is_upload = true },
        { token, data -> uploadHrvData(token, data) }) ?: Unit

    suspend fun uploadHeartRateToNet(): Any = uploadPending(HeartRateData::class.java,
        { UploadHeartItem(it.user_id, it.create_time, it.heart_rate) },
        { it.is_upload = true },
        { token, data -> uploadHeartRateData(token, data) }) ?: Unit

    suspend fun uploadPressureToNet(): Any = uploadPending(PressureData::class.java,
        { UploadPressureItem(it.user_id, it.create_time, it.pressure) },
        { it.is_upload = true },
        { token, data -> uploadPressureTask(token, data) }) ?: Unit

    suspend fun uploadTemperatureToNet(): Any = uploadPending(TemperatureData::class.java,
        { UploadTemperatureItem(it.user_id, it.create_time, it.temperature) },
        { it.is_upload = true },
        { token, data -> uploadTemperatureDataAction(token, data) }) ?: Unit

    suspend fun uploadBloodOxygenToNet(): Any = uploadPending(BloodOxygenData::class.java,
        { UploadBloodOxygenItem(it.user_id, it.create_time, it.blood_oxygen) },
        { it.is_upload = true },
        { token, data -> uploadBloodOxygenData(token, data) }) ?: Unit

    /**
     * high_pressure and low_pressure both go into the single item built for each row.
     */
    suspend fun uploadBloodPressureToNet(): Any = uploadPending(BloodPressureData::class.java,
        { UploadBloodPressureItem(it.user_id, it.create_time, it.high_pressure, it.low_pressure) },
        { it.is_upload = true },
        { token, data -> uploadBloodPressureData(token, data) }) ?: Unit

    /**
     * Sport rows send type, step, calorie, distance, duration and the detail list, the same fields
     * WearSportSyncLambda restores.
     */
    suspend fun uploadWearSportToNet(): Any = uploadPending(SportData::class.java,
        {
            UploadWearSportItem(
                it.user_id, it.create_time, it.type, it.step, it.calorie, it.distance, it.duration,
                it.sport_detail_list
            )
        },
        { it.is_upload = true },
        { token, data -> uploadWearSportDataAction(token, data) }) ?: Unit
}
