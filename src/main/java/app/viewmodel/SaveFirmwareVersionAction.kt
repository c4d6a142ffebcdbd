/*
 * Handles a server response: on code 200 or 1034, and if a user is stored, it saves the current
 * device firmware version under a preferences key built from the user's MAC address, so each
 * device keeps its own value.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.network.bean.User

internal object SaveFirmwareVersionAction : Function1<BaseResp, Unit> {
    override fun invoke(it: BaseResp) {
        val resp = it
        if (resp.code == 200 || resp.code == 1034) {
            val userInfoStr = AppPreferences.userInfo2
            val user = if (userInfoStr.isNullOrEmpty()) {
                null
            } else {
                ExifHelper.fromJson(User::class.java, userInfoStr)
            }
            if (user != null) {
                val macAddress = user.mac_address
                // The non-null assertion throws here if no device version is stored.
                val firmwareVersion = AppPreferences.deviceVersion2!!
                // For a mac_address of "X" the key becomes "KEY_LAST_FIRMWARE_VERSION_X".
                val key = "KEY_LAST_FIRMWARE_VERSION_$macAddress"
                val editor = AppPreferences.preferences.edit()
                editor.putString(key, firmwareVersion)
                // commit writes synchronously, unlike apply.
                editor.commit()
            }
        }
    }
}
