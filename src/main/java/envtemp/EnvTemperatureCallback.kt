/*
 * Shows an ambient temperature reading on EnvTemperatureActivity and stores the raw reading in
 * AppPreferences. Results whose type is not the activity's sensorType are ignored.
 */
package envtemp

import device.command.HandleTestResult
import callback.BleCallback
import com.blankj.utilcode.util.ToastUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.envtemperature.EnvTemperatureActivity
import app.device2.AppPreferences
import java.util.Locale

/** 环境温度回调 */
class EnvTemperatureCallback constructor(val activity: EnvTemperatureActivity) : BleCallback<Any> {

    override fun onResult(temperature: Any) {
        val t = temperature as HandleTestResult
        if (t.type == activity.sensorType) {
            // 高低两个字节拼成温度值（单位 0.1）
            val value = ((t.data.toInt() and 0xff) shl 8) or (t.extData.toInt() and 0xff)
            val temp = String.format(Locale.ENGLISH, "%.1f", value / 10f)
            activity.binding.temperatureText.text =
                (if (AppPreferences.getTemperatureUnit2() == 1) (Math.round((temp.toFloat() * 9 / 5 + 32) * 10f) / 10.0).toString()
                    .toFloat() else temp.toFloat()).toString()
            AppPreferences.handleEnvTemperaturePref = value
            // Status 2 still updates the reading and stored value, then also shows the no-wear
            // tip.
            if (t.status == 2) {
                ToastUtils.showShort(
                    activity.getString(R.string.no_wear_ring_tip)
                )
            }
        }
    }
}
