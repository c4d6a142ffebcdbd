package app.weather

import android.app.Application
import androidx.lifecycle.MutableLiveData
import base.BaseViewModel
import com.velraro.watch.model.db.config.WeatherConfig
import network.remote.AccountRepository

class WeatherSettingViewModel(application: Application) : BaseViewModel(application) {
    private val repository by lazy { AccountRepository() }
    /**
     * WeatherConfigLoader assigns the user's config here.
     */
    var configLiveData = MutableLiveData<WeatherConfig>()
}
