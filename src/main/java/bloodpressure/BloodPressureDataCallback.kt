/*
 * Handles a BLE test result for the blood pressure screen. A result whose type matches the
 * activity's testChannel is shown as data/extData and saved to AppPreferences as the high and low
 * values. A status of 2 also shows a toast with no_wear_ring_tip, and results of other types are
 * ignored.
 */
package bloodpressure

import callback.BleCallback
import com.blankj.utilcode.util.ToastUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.bloodpressure.BloodPressureActivity
import databinding.BloodPressureBinding as ActivityBloodPressureBinding
import device.command.HandleTestResult
import app.device2.AppPreferences

internal class BloodPressureDataCallback(private val activity: BloodPressureActivity) : BleCallback<HandleTestResult> {
    override fun onResult(bean: HandleTestResult) {
        if (bean.type == activity.testChannel) {
            (activity.viewBinding as ActivityBloodPressureBinding).handleTestResult.text =
                bean.data.toString() + "/" + bean.extData.toString()
            AppPreferences.handleHighBloodPressure = bean.data
            AppPreferences.handleLowBloodPressure = bean.extData
            // The values are shown and saved before this check, so they are kept even for status
            // 2.
            if (bean.status == 2) {
                ToastUtils.showShort(activity.getString(R.string.no_wear_ring_tip))
            }
        }
    }
}
