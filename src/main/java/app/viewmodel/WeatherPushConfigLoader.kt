/*
 * Runs WeatherPushConfigCoroutine on the IO dispatcher and assigns its result to the view model's
 * uploadDoneLiveData, which requires resuming on the main thread.
 */
package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WeatherPushConfigLoader(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uploadDoneLiveData.value = withContext(Dispatchers.IO) {
            // Receives the IO scope created by withContext.
            WeatherPushConfigCoroutine().invoke(this)
        }
    }
}
