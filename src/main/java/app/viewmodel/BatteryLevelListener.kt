/*
 * Handles a battery level reported over BLE. It converts the level to an Int, shows a low-battery
 * toast when allowed, and then posts the level on the ACTION_DEVICE_BATTERY_UPDATE event bus
 * channel.
 */
package app.viewmodel

import callback.BleCallback
import app.device2.AppPreferences
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.MainActivity

class BatteryLevelListener(private val activity: MainActivity) : BleCallback<Any> {
    override fun onResult(data: Any) {
        val battery = (data as Number).toInt()
        // Warn at 5 percent or less when the user enabled the tip
        if (battery <= 5 && AppPreferences.lowBatteryTip) {
            ToastUtils.showShort(activity.resources.getString(R.string.tip_battery_low))
        }
        // The level is posted every time, whether or not the toast was shown.
        LiveEventBus.get<Int>("ACTION_DEVICE_BATTERY_UPDATE").post(battery)
    }
}
