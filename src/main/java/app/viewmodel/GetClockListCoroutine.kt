/*
 * Loads the stored user's alarm configs from LitePal, sorted by clockId ascending, and stores them
 * in the view model's bravaZoConfigs. The device notice handler later updates and saves that same
 * list. With no stored user it returns early and leaves the current list in place.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.CoroutineScope
import org.litepal.LitePal

class GetClockListCoroutine(val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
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
        val dataList: List<BravaZoConfig> =
            LitePal.where("userId == ?", user.id.toString()).order("clockId asc")
                .find(BravaZoConfig::class.java)
        app.helpers.DebugLog.f("dataList=$dataList")
        // The cast assumes find returns an ArrayList. The result replaces any previous list, and
        // an empty query gives an empty list.
        viewModel.bravaZoConfigs = dataList as ArrayList<BravaZoConfig>
    }
}
