package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherPushConfigLoader(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        // The config call runs on IO; only its result is assigned here.
        viewModel.uploadDoneLiveData.value = withContext(Dispatchers.IO) {
            WeatherPushConfigCoroutine().invoke()
        }
    }
}
