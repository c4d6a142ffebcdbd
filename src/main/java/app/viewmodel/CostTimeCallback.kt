package app.viewmodel

import android.util.Log
import app.callback.BleCallback
import device.command.CommandResult

class CostTimeCallback(private val startTime: Long) : BleCallback<CommandResult> {
    override fun onFinished(data: CommandResult) {
        val costTime = System.currentTimeMillis() - startTime
        // Integer division truncates to whole seconds, e.g. 2999 ms logs 0s.
        Log.i("bb", "costTime=" + costTime / 1000 + "s")
    }
}
