package app.weather

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.model.db.config.WeatherConfig
import network.remote.AccountRepository

class WeatherSettingViewModel(application: Application) : BaseViewModel(application) {
    private val repository by lazy { AccountRepository() }
    /**
     * WeatherConfigLoader assigns the user's config here.
     */
    var configLiveData = MutableLiveData<WeatherConfig>()

    /** Loads the user's config into configLiveData (WeatherConfigLoader). */
    suspend fun loadWeatherConfig() = WeatherConfigLoader(this)()

    /**
     * Stores the weather switch and announces it on ACTION_WEATHER_CONFIG_CHANGE, so the main
     * screen re-reads whether weather is pushed to the watch.
     */
    fun saveWeatherConfig(config: WeatherConfig) {
        config.save()
        LiveEventBus.get<String>("ACTION_WEATHER_CONFIG_CHANGE").post("")
    }
}
