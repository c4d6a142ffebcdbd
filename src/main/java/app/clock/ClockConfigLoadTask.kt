/*
 * Picks the clock configuration for the edit screen and publishes it through
 * viewModel.configLiveData. With no stored user, the method returns without publishing anything.
 * clockId 0 builds a new config with the first id from 1 to 5 that none of the user's saved
 * configs uses. Ids 1 to 5 load that saved row, and any other id, or a new clock when all five are
 * taken, publishes null.
 */
package app.clock

import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.network.bean.User
import app.helpers.ExifHelper
import org.litepal.LitePal
import app.device2.AppPreferences
import app.helpers.DebugLog

class ClockConfigLoadTask(
    val clockId: Int,
    val viewModel: ClockEditViewModel
) {
    suspend fun load() {
        val userInfo = AppPreferences.getUserInfo2()
        val user =
            if (userInfo.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfo)
        if (user == null) return
        var configItem: BravaZoConfig? = null
        val userId = user.id.toString()
        DebugLog.logValue("getClockConfig-->clockId=", clockId)
        if (clockId == 0) {
            val configList: List<BravaZoConfig> = LitePal.where(
                "userId == ?",
                userId
            ).find(
                BravaZoConfig::class.java
            )
            val indexList = arrayListOf<Int>()
            for (bravaZoConfig in configList) {
                indexList.add(bravaZoConfig.clockId)
            }
            // A new clock takes the first free id from 1 to 5.
            for (i in 1..5) {
                if (!indexList.contains(i)) {
                    configItem = BravaZoConfig()
                    configItem.userId = Integer.parseInt(userId)
                    configItem.clockId = i
                    break
                }
            }
        } else if (clockId in 1..5) {
            configItem = LitePal.where(
                "userId == ? and clockId == ?",
                userId,
                clockId.toString()
            )
                .findFirst(BravaZoConfig::class.java)
        }
        // Assigning value instead of calling postValue requires the main thread, because LiveData
        // rejects setValue calls from other threads.
        viewModel.configLiveData.value = configItem
    }
}
