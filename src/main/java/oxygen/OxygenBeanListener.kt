/*
 * Handles measurement results from the BLE callback for the oxygen screen, acting only on results
 * whose type matches the activity's measureType.
 */
package oxygen

import com.blankj.utilcode.util.ToastUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.oxygen.OxygenActivity
import device.command.HandleTestResult
import callback.BleCallback
import app.device2.AppPreferences
import databinding.ActivityOxygenBinding as OxygenBinding

class OxygenBeanListener(private val activity: OxygenActivity) : BleCallback<HandleTestResult> {

    override fun onResult(bean: HandleTestResult) {


        val resultBean = bean
        val type = resultBean.type
        // Results of any other measurement type are ignored.
        if (type == activity.measureType) {

            val binding = activity.binding as OxygenBinding
            binding.handleTestResult.text = resultBean.data.toString()
            /*显示一下血氧实时值*/
            AppPreferences.handleBloodOxygenPref = resultBean.data
            val status = resultBean.status
            // Status 2 adds a not-worn warning toast on top of the shown value.
            if (status == 2) {

                ToastUtils.showShort(activity.getString(R.string.no_wear_ring_tip))

            }

        }

    }
}
