/*
 * Reacts to a firmware-check result by posting a flag on the LiveEventBus channel
 * ACTION_FIND_FIRMWARE_NEW_VERSION. For code 1015 it also shows FirmwareUpdateDialog at most once
 * per watch MAC address per calendar day. That per-day state is an int preference whose key joins
 * the MAC address and the date.
 */
package app.viewmodel

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.FirmwareUpdateResp
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.MainActivity
import java.text.SimpleDateFormat

/**
 * 固件查找观察者
 * 监听固件查找结果，处理有无新版本情况
 */
class FirmwareFindObserver(private val activity: MainActivity) :
    (ApiResult<FirmwareUpdateResp>) -> Unit {

    override fun invoke(result: ApiResult<FirmwareUpdateResp>) {
        when (result.code) {
            // Code 1014 posts 0 and shows no dialog; codes other than 1014 and 1015 do nothing.
            1014 -> LiveEventBus.get<Int>("ACTION_FIND_FIRMWARE_NEW_VERSION").post(0)
            1015 -> {
                LiveEventBus.get<Int>("ACTION_FIND_FIRMWARE_NEW_VERSION").post(1)
                val userInfo = AppPreferences.getUserInfo2()
                val user = if (userInfo.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfo)
                if (user != null) {
                    // The key ends with the MAC address, an underscore and today's date as
                    // yyyy-MM-dd, so a new day gives a new key with nothing stored yet.
                    val key = "KEY_FIRMWARE_NEW_VERSION_SHOW_" + user.mac_address + "_" + SimpleDateFormat(
                        "yyyy-MM-dd").format(System.currentTimeMillis())
                    // A value of 0 means the dialog has not been shown today for this watch; the
                    // flag is written after show() is called.
                    if (AppPreferences.getInt(key) == 0) {
                        showFirmwareUpdateDialog(result)
                        AppPreferences.putInt(1, key)
                    }
                }
            }
            else -> {}
        }
    }

    private fun showFirmwareUpdateDialog(result: ApiResult<FirmwareUpdateResp>) {
        FirmwareUpdateDialog(activity, result).show()
    }
}
