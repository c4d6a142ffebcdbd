/*
 * Stores the device details reported over BLE in AppPreferences, starts device configuration on
 * the view model, and may start a firmware version upload. All eight preference fields are written
 * before DeviceConfigCoroutine is launched. The upload check needs a stored user, because the
 * comparison key is built from the user's MAC address.
 */
package app.viewmodel

import callback.BleCallback
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.MainActivity
import device.command.DeviceInfo

class DeviceInfoListener(private val activity: MainActivity) : BleCallback<Any> {
    override fun onResult(data: Any) {
        // Throws ClassCastException if the callback delivers anything other than DeviceInfo.
        val deviceInfo = data as DeviceInfo
        AppPreferences.deviceSource = deviceInfo.source
        AppPreferences.deviceProductModel = deviceInfo.hardwareModel
        AppPreferences.deviceArea = deviceInfo.territory
        AppPreferences.deviceVersion = deviceInfo.firmwareVersion
        AppPreferences.deviceDialShape = deviceInfo.dialShape
        AppPreferences.deviceDialWidth = deviceInfo.dialPixelWidth
        AppPreferences.deviceDialHeight = deviceInfo.dialPixelHeight
        AppPreferences.deviceAdapterNumber = deviceInfo.numberOfWatchDials
        app.helpers.DebugLog.f("source=${deviceInfo.source}, model=${deviceInfo.hardwareModel},area=${deviceInfo.territory}," +
                "firmwareVersion=${deviceInfo.firmwareVersion},adapterNum=${deviceInfo.numberOfWatchDials}")
        activity.viewModel.launch(
            DeviceConfigCoroutine(activity.viewModel)
        )
        
        // Upload the firmware version when none was stored for this device yet or it has changed
        val userInfo = AppPreferences.getUserInfo()
        val user: User? = if (userInfo.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfo)
        if (user != null) {
            val macAddress = user.mac_address
            val curFirmwareVersion = AppPreferences.getFirmwareVersion()
            // There is one key per MAC address, so each bound device keeps its own last version;
            // this listener only reads the key and never writes it.
            val key = "KEY_LAST_FIRMWARE_VERSION_$macAddress"
            val lastFirmwareVersion = AppPreferences.prefs.getString(key, "")
            app.helpers.DebugLog.f("uploadFirmwareVersion-->macAddress=$macAddress,curFirmwareVersion=$curFirmwareVersion,lastFirmwareVersion=$lastFirmwareVersion")
            if (lastFirmwareVersion != null) {
                // For example, a last value of "" or "1.0" against a current "1.1" launches the
                // upload, while equal values skip it.
                if (lastFirmwareVersion.isEmpty() || lastFirmwareVersion != curFirmwareVersion) {
                    activity.viewModel.launch({
                        UploadFirmwareInfoContinuation(activity.viewModel)()
                    })
                }
            }
        }
    }
}
