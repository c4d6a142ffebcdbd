/*
 * Ensures the view model holds a do-not-disturb config for the stored user. It uses the first
 * config stored for that user's id, or creates, saves and uses a new one if none exists. With no
 * stored user it returns early and leaves the view model's config unchanged.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.config.NotDisturbConfig
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import org.litepal.LitePal

class NotDisturbConfigCoroutine(val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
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
        if (user == null) {
            return
        }
        val userId: String = user.id.toString()
        var config = LitePal.where("userId == ?", userId).findFirst(NotDisturbConfig::class.java)
        // The new row is saved at once so later save() calls update an existing record. The id
        // goes back to Int because the query used its string form.
        if (config == null) { // 本地无免打扰配置,新建一份
            config = NotDisturbConfig()
            config.setUserId(userId.toInt())
            config.save()
        }
        viewModel.notDisturbConfig = config
    }
}
