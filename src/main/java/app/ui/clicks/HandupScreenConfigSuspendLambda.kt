/*
 * Loads the handup screen config of the stored user from LitePal and posts it to
 * handupConfigLiveData. When no user is stored, nothing is posted.
 */
package app.ui.clicks

import androidx.lifecycle.viewModelScope
import app.device2.AppPreferences
import json.JsonUtils as JsonHelper
import com.velraro.watch.model.db.config.HandupScreenConfig
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.launch
import org.litepal.LitePal

internal fun DeviceViewModel.getHandupScreenConfig() {
    viewModelScope.launch {
        val prefs = AppPreferences
        val json = prefs.getUserInfo2()
        val user = if (json.isNullOrEmpty()) null else JsonHelper.fromJson(User::class.java, json)
        if (user == null) {
            return@launch
        }
        val userId = user.id.toString()
        var config = LitePal.where("userId == ?", userId)
            .findFirst(HandupScreenConfig::class.java)
        // A user with no saved row gets a default config saved under their id, so later loads find
        // that row.
        if (config == null) {
            config = HandupScreenConfig()
            config.setUserId(userId.toInt())
            config.save()
        }
        handupConfigLiveData.value = config
    }
}
