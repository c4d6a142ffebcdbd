/*
 * Loads the signed-in user's clocks: it parses the stored user JSON and, if a user is found,
 * queries their BravaZoConfig rows sorted by clockId ascending and publishes them to the view
 * model's LiveData.
 */
package bravazo

import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.network.bean.User
import org.litepal.LitePal
import app.device2.AppPreferences
import json.JsonUtils

class ClockListLoadContinuation(
    private val viewModel: BravaZoViewModel,
) {
    suspend fun invokeSuspend() {
        val json: String? = AppPreferences.getUserInfo()
        val user = if (json.isNullOrEmpty()) null else JsonUtils.fromJson(
            User::class.java,
            json
        )
        // With no stored user, nothing is published and the LiveData keeps its last value.
        if (user == null) return
        val dataList: List<BravaZoConfig> =
            LitePal.where("userId == ?", user.id.toString())
                .order("clockId asc").find(BravaZoConfig::class.java)
        app.helpers.DebugLog.f("dataList=$dataList")

            // The LitePal query runs on the calling thread, and assigning value needs the main
            // thread.
            viewModel.clockListLiveData.value = dataList
    }
}
