/*
 * Handles the device-config API result. It stores the config as Gson JSON in preferences and posts
 * ACTION_UPDATE_DEVICE_CONFIG on LiveEventBus. After that it calls the activity's firmware-update
 * check and onLocationPermissionGranted, in that order.
 */
package app.viewmodel

import app.device2.AppPreferences
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.DeviceConfigResp
import com.velraro.watch.ui.MainActivity

class DeviceConfigResultHandler(private val activity: MainActivity) :
    (ApiResult<DeviceConfigResp>) -> Unit {
    override fun invoke(result: ApiResult<DeviceConfigResp>) {
        app.helpers.DebugLog.f("deviceConfigResp--> it=${result.data}")
        // A null data field throws here, before anything is stored, posted or called.
        val json = com.google.gson.Gson().toJson(result.data!! as DeviceConfigResp)
        AppPreferences.deviceConfigStr = json
        LiveEventBus.get<String>("ACTION_UPDATE_DEVICE_CONFIG").post("device_config")
        activity.checkFirmwareUpdate()
        activity.onLocationPermissionGranted()
    }
}
