/*
 * Applies a loaded weather config to the settings screen: it stores the config on the activity and
 * sets the weather switch from its isChecked flag.
 */
package app.weather

import com.velraro.watch.model.db.config.WeatherConfig
import com.velraro.watch.ui.device.weather.WeatherSettingActivity
import databinding.FragmentWeatherBinding

class WeatherConfigObserver constructor(private val activity: WeatherSettingActivity) : (WeatherConfig) -> Unit {
    override fun invoke(weatherConfig: WeatherConfig) {
        val activity = activity
        activity.config = weatherConfig
        val binding = activity.binding as FragmentWeatherBinding
        // activity.config was just assigned this same object, so the switch reflects the incoming
        // config.
        binding.weatherSwitch.setChecked(activity.config.isChecked)
    }
}
