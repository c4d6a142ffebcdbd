package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_weather_temperature_unit_setting (root LinearLayout; children fl_back (FrameLayout), tv_celsius (TextView), tv_fahrenheit (TextView)).
 */
class WeatherTemperatureUnitSettingBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val tvCelsius: TextView,
    @JvmField val tvFahrenheit: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
