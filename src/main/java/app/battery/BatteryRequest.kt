package app.battery

import app.helpers.DebugLog
import callback.BleCallback

/**
 * The first battery read after connecting: only logs the level. The level shown on the device
 * tab comes from the later read that BatteryLevelListener receives.
 */
class BatteryRequest : BleCallback<Int> {
    override fun onResult(data: Int) {
        DebugLog.f("battery level=$data")
    }
}
