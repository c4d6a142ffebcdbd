/*
 * Loads the logged-in user's weather config into the view model's configLiveData. If the user has
 * no config, it first creates and saves a default one with the switch on. When no user is stored,
 * it returns without publishing anything.
 */
package app.weather

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.config.WeatherConfig
import com.velraro.watch.network.bean.User
import org.litepal.LitePal

class WeatherConfigLoader constructor(private val viewModel: WeatherSettingViewModel) {
    suspend operator fun invoke() {
        val userJson = AppPreferences.getUserInfo2()
        val user = if (userJson != null && userJson.isNotEmpty()) ExifHelper.fromJson(User::class.java, userJson) else null
        if (user == null) return
        // The id is turned into a string for the query argument and back to an Int for a new row.
        val userId = user.id.toString()
        var weatherConfig = LitePal.where("userId == ?", userId).findFirst(WeatherConfig::class.java)
        if (weatherConfig == null) {
            weatherConfig = WeatherConfig()
            weatherConfig.userId = userId.toInt()
            weatherConfig.isChecked = true
            // Saved right away, so later loads find this row instead of creating another.
            weatherConfig.save()
        }

        // Assigning value needs the main thread, so the caller must be on a main-dispatcher
        // coroutine.
        viewModel.configLiveData.value = weatherConfig
    }
}
