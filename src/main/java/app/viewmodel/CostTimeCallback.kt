/*
 * Logs under tag "bb" the whole seconds between the given start time in milliseconds and the BLE
 * result; integer division turns 2500 ms into "2s".
 */
package app.viewmodel

import android.util.Log
import callback.BleCallback
import device.command.DeviceInfo as CommandResult

class CostTimeCallback(private val startTime: Long) : BleCallback<CommandResult> {
    override fun onResult(data: CommandResult) {
        val costTime = System.currentTimeMillis() - startTime
        Log.i("bb", "costTime=" + costTime / 1000 + "s")
    }
}
