/*
 * Builds the hot dial list for the stored user and posts it to dialHotLiveData. It reads the user,
 * the token, the device source and the product model from AppPreferences, then fetches the dial
 * market list from the repository.
 */
package app.ui.clicks

import androidx.lifecycle.viewModelScope
import app.device2.AppPreferences
import app.device2.WatchUtils
import json.JsonUtils as JsonHelper
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.launch

internal fun DeviceViewModel.getDialHotData() {
    viewModelScope.launch {
        var deviceProductModel: String?
        val prefs = AppPreferences
        val json = prefs.getUserInfo2()
        val user = if (json.isNullOrEmpty()) null else JsonHelper.fromJson(User::class.java, json)
        // With no stored user, or below with an empty model or MAC, the coroutine ends without
        // posting, so observers keep the previous value.
        if (user == null) {
            return@launch
        }
        val newList: MutableList<DialBean> = ArrayList()
        val token = prefs.getToken2() ?: ""
        val mMacAddress = user.mac_address
        val mDeviceSource = prefs.getDeviceSource2()
        deviceProductModel = prefs.getDeviceProductModel2()
        val tempModel = deviceProductModel ?: ""
        app.helpers.DebugLog.f("deviceProductModel$tempModel")
        app.helpers.DebugLog.f("macAddress$mMacAddress")
        if (tempModel.isEmpty() || mMacAddress.isEmpty()) {
            return@launch
        }

        val originList =
            repository.getDialMarketListCoroutine(mDeviceSource, token, mMacAddress, tempModel)
        app.helpers.DebugLog.f("originList$originList")
        // only the hot category (cate_id == -1) is used, at most 3 dials
        for (dialItem in originList) {
            if (dialItem.cate_id != -1) {
                continue
            }
            // WatchUtils.updateDialStatus refreshes each dial before it is added. The inner break
            // only leaves this loop, and the outer break then stops after the first matching
            // category. For example, five hot dials give a list of the first three, and no hot
            // category posts an empty list.
            val dialBeans = dialItem.list
            if (!dialBeans.isEmpty()) {
                for (dialBean in dialBeans) {
                    WatchUtils.updateDialStatus(dialBean)
                    newList.add(dialBean)
                    if (newList.size == 3) {
                        break
                    }
                }
            }
            break
        }
        dialHotLiveData.value = newList
    }
}
