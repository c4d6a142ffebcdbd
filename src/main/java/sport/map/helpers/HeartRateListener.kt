/*
 * Shows heart rate and body temperature from sport data received over BLE on the running panel.
 * The value is cast to SportData and the heart rate is shown with its unit string. The temperature
 * is scaled, rounded to one decimal and converted to Fahrenheit when the preference selects it.
 */
package sport.map.helpers

import app.helpers.DebugLog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.sport.map.StartSportActivity
import device.command.SportData
import app.device2.AppPreferences
import callback.BleCallback
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class HeartRateListener(private val activity: StartSportActivity) : BleCallback<Any?> {

    override fun onResult(value: Any?) {
        // The cast throws ClassCastException for any value that is not SportData, including null.
        val data = value as SportData
        DebugLog.f("listenSportCmd-->data=" + data)
        val heartrateStr = activity.getString(R.string.unit_heartrate)
        activity.getBinding().tvHeartRate.setText(data.heartRate.toString() + heartrateStr)
        val decimalFormat = DecimalFormat("0.0")
        val decimalFormatSymbols = DecimalFormatSymbols()
        decimalFormatSymbols.setDecimalSeparator('.')
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols)

        // The raw value is in tenths of a degree: 365 becomes 36.5. Forcing '.' as the separator
        // keeps the later toFloat parse working in locales that use a comma.
        var temperature: Float = data.temperature / 10.0f
        temperature = decimalFormat.format(temperature.toDouble()).toFloat() // 保留一位小数
        if (AppPreferences.getTemperatureUnit2() == 1) {
            // Unit 1 means Fahrenheit: 36.5 gives 97.7. Multiplying by 10 and rounding gives 977,
            // and dividing by 10 gives back 97.7, so one decimal is kept.
            temperature = temperature * 9 / 5 + 32
            val m = Math.round(temperature * 10).toDouble()
            temperature = (m / 10).toString().toFloat()
        }
        val temperatureUnit =
            if (AppPreferences.getTemperatureUnit2() == 1) "℉" else "℃"
        activity.getBinding().tvTemperature.setText(temperature.toString() + temperatureUnit)
    }
}
