/*
 * Loads the current user's do-not-disturb config into the view model. It parses the stored user
 * JSON and returns silently when there is none. It then reads the first LitePal row for that user
 * id, and creates and saves a default row if none exists.
 */
package app.notdisturb

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.config.NotDisturbConfig
import com.velraro.watch.network.bean.User
import org.litepal.LitePal

internal class NotDisturbConfigLoader(
    private val viewModel: NotDisturbViewModel
) {
    fun load() {
        val json = AppPreferences.instance.userInfo2
        val user = if (json.isNullOrEmpty())  {
            null
        } else {
            ExifHelper.fromJson(User::class.java, json)
        }

        if (user == null) {
            return
        }
        val userId = user.id.toString()
        var config = LitePal.where("userId == ?", userId)
            .findFirst(NotDisturbConfig::class.java)
        if (config == null) {
            config = NotDisturbConfig()
            config.userId = userId.toInt()
            config.save()
        }
        // setValue is used, so load must run on the main thread.
        viewModel.configLiveData.value = config
    }
}
