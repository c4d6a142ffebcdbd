package ui.listeners

import app.helpers.DebugLog
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig
import com.velraro.watch.network.bean.User
import org.litepal.LitePal

/**
 * Loads the user's drink-water reminder config; the first load for a user saves a default one, so
 * later queries find it. The result goes to configLiveData (main thread).
 */
class ReminderSaveAction(private val viewModel: DrinkWaterReminderViewModel) {
    suspend fun invoke() {
        val json = AppPreferences.getUserInfo2()
        val user = if (json.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, json)
        // With no stored user the live data keeps its previous value.
        if (user == null) return
        val userId = user.id.toString()
        var config = LitePal.where("userId == ?", userId).findFirst(DrinkWaterReminderConfig::class.java)
        DebugLog.f("getDrinkWaterReminderConfig userId=$userId,config=$config")
        if (config == null) {
            config = DrinkWaterReminderConfig()
            config.userId = userId.toInt()
            config.save()
        }
        viewModel.configLiveData.value = config
    }
}
