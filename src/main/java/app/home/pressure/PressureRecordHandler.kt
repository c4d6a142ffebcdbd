/*
 * Handles a BLE measurement result by showing its value on screen and storing it in
 * AppPreferences.handlePressure.
 */
package app.home.pressure

import app.device2.AppPreferences
import com.blankj.utilcode.util.ToastUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.pressure.PressureActivity
import callback.BleCallback
import device.command.HandleTestResult

class PressureRecordHandler(
    val activity: PressureActivity
) : BleCallback<Any> {
    override fun onResult(result: Any) {
        // The cast throws if the callback delivers anything other than a HandleTestResult.
        val data = result as HandleTestResult
        // Results for any other measurement type are dropped, so nothing is shown or stored for
        // them.
        if (data.type == activity.measureType) {
            activity.binding.handleTestResult.text = "${data.data}"
            AppPreferences.handlePressure = data.data
            // status 2: the ring is not worn
            if (data.status == 2) {
                ToastUtils.showShort(activity.getString(R.string.no_wear_ring_tip))
            }
        }
    }
}
