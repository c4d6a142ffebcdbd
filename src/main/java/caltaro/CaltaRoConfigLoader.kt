/*
 * Loads the logged-in user's CaltaRo config from LitePal into the view model, and creates and
 * saves a default row for that user when none exists.
 */
package caltaro

import app.device2.AppPreferences
import com.velraro.watch.model.db.config.CaltaRoConfig
import com.velraro.watch.network.bean.User
import app.helpers.ExifHelper
import org.litepal.LitePal

class CaltaRoConfigLoader(val viewModel: CaltaRoViewModel) {
    fun load() {
        var user: User? = null
        val value = AppPreferences.userInfo2
        if (value != null && value.isNotEmpty()) {
            user = ExifHelper.fromJson(User::class.java, value)
        }
        // With no stored user JSON, or JSON that yields no user, nothing is posted and
        // configLiveData keeps its current value.
        if (user == null) return
        val userId = user.id.toString()
        var config = LitePal.where("userId == ?", userId).findFirst(CaltaRoConfig::class.java)
        if (config == null) {
            config = CaltaRoConfig().also {
                it.userId = userId.toInt()
                it.save()
            }
        }
        // Setting value directly means load must run on the main thread.
        viewModel.configLiveData.value = config
    }
}
