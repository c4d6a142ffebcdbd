package app.sedentary

import app.helpers.DebugLog
import com.velraro.watch.model.db.config.SedentaryReminderConfig
import com.velraro.watch.network.bean.User
import app.device2.AppPreferences
import app.helpers.ExifHelper
import org.litepal.LitePal

// Reads the sedentary reminder config from the database and sets it as the new value of the liveData.
internal suspend fun loadSedentaryConfig(viewModel: SedentaryReminderViewModel) {
    // Get user id for db query.
    val userInfoStr = AppPreferences.getUserInfo2()
    // An empty or missing stored user string skips parsing and is treated as no user.
    val user = if (!userInfoStr.isNullOrEmpty()) ExifHelper.fromJson(
        User::class.java, userInfoStr
    ) else null
    // In this case the liveData keeps its previous value.
    if (user == null) {
        // Ignore if there is no user.
        return
    }
    val userId = user.id.toString()
    var sedentaryReminderConfig =
        LitePal.where("userId == ?", userId).findFirst(
            SedentaryReminderConfig::class.java
        )
    DebugLog.f("getSedentaryReminderConfig userId=$userId,config=$sedentaryReminderConfig")

    if (sedentaryReminderConfig == null) {
        // Generates a default config and save it to db if there is no record.
        sedentaryReminderConfig = SedentaryReminderConfig()
        // userId came from user.id through toString, so toInt reads that number back.
        sedentaryReminderConfig.userId = userId.toInt()
        sedentaryReminderConfig.save()
    }
    // Never null here, because the record was either found or just created.
    viewModel.configLiveData.value = sedentaryReminderConfig!!
}
