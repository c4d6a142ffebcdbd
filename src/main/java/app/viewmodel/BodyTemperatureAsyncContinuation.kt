/*
 * Runs the temperature query for a user on the IO dispatcher, so the LitePal read happens off the
 * calling thread.
 */
package app.viewmodel

import com.velraro.watch.model.db.TemperatureData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.BodyTemperatureAsyncContinuation(userId: String): List<TemperatureData> {
    return withContext(Dispatchers.IO) {
        BodyTemperatureQueryContinuation(userId)
    }
}
