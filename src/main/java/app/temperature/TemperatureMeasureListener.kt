/*
 * Handles device test results for the temperature screen: results for the activity's channel are
 * decoded into a temperature, shown in the chosen unit, and stored in preferences.
 */
package app.temperature

import app.helpers.DebugLog
import app.device2.AppPreferences
import callback.BleCallback
import com.blankj.utilcode.util.ToastUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.temperature.TemperatureActivity
import device.command.HandleTestResult
import java.util.Locale

// 监听测量回调
class TemperatureMeasureListener(private val activity: TemperatureActivity) : BleCallback<Any> {
    override fun onResult(any: Any) {
        val bean = any as HandleTestResult
        DebugLog.f("listenHandleTest-->bean=$bean")

        if (bean.type == activity.channel) {
            val value = bean.data.toInt() and 0xFF
            val extValue = bean.extData.toInt() and 0xFF
            // Two unsigned bytes form a value in tenths of a degree Celsius, e.g. data 0x01 and
            // extData 0x6E give 256 + 110 = 366, shown as 36.6.
            val temperatureTenths = (value shl 8) or extValue
            val result = String.format(Locale.ENGLISH, "%.1f", temperatureTenths / 10f)
            val floatValue = result.toFloat()
            val tempValue = if (AppPreferences.instance.getTemperatureUnit2() == 1) {
                val fahrenheit = (floatValue * 9 / 5) + 32
                (Math.round(fahrenheit * 10f) / 10.0).toString().toFloat()
            } else {
                floatValue
            }

            activity.binding.textTemperature.text = tempValue.toString()
            // The raw tenths are saved, not the converted display value.
            AppPreferences.instance.handleBodyTemperature = temperatureTenths

            // Status 2 also shows the not-worn tip; the value is still displayed.
            if (bean.status == 2) {
                ToastUtils.showShort(activity.getString(R.string.no_wear_ring_tip))
            }
        }
    }
}
