/*
 * Shows heart-rate results from a BLE test on the activity's heart-rate text, stores the value in
 * preferences, and shows a toast when the status says the ring is not worn. Results of any other
 * type are ignored.
 */
package app.heartrate.ui

import callback.BleCallback
import com.blankj.utilcode.util.ToastUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.heartrate.HeartRateActivity
import device.command.HandleTestResult
import app.device2.AppPreferences

class HeartRateDataCallback(private val activity: HeartRateActivity) : BleCallback<HandleTestResult> {
    override fun onResult(bean: HandleTestResult) {
        // type 0 carries a heart rate value, status 2 means the ring is not worn
        if (bean.type == 0) {
            activity.binding.tvHeartRate.text = bean.data.toString()
            // The value is saved even when status 2 is reported.
            AppPreferences.handleHeartPref = bean.data
            if (bean.status == 2) {
                ToastUtils.showShort(activity.getString(R.string.no_wear_ring_tip))
            }
        }
    }
}
