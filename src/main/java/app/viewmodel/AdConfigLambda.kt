package app.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.getAdConfig

/**
 * Asks the backend (getExtend) for the ad limits of this device source and publishes the answer on
 * adConfigLiveData, where AdConfigObserver stores them.
 */
class AdConfigLambda(private val viewModel: MainViewModel, private val source: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.adConfigLiveData.value = withContext(Dispatchers.IO) { getAdConfig(source) }
    }
}
