/*
 * Reports whether weather push is on for the stored user by returning isChecked from the first
 * WeatherConfig saved for that user's id. An empty or missing preference string, an unparsed user
 * or an absent config all give false.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.config.WeatherConfig
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import org.litepal.LitePal

class WeatherPushConfigCoroutine : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val spPref: String? = AppPreferences.getUserInfo2()
        var user: User? = null
        user = if (spPref != null && spPref.isNotEmpty()) {
            ExifHelper.fromJson(
                User::class.java,
                spPref
            ) as User
        } else {
            null
        }
        if (user != null) {
            val config: WeatherConfig? =
                LitePal.where("userId == ?", user.id.toString()).findFirst(WeatherConfig::class.java)
            if (config != null) {
                return config.isChecked
            }
        }
        return false
    }
}
