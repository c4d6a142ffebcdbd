/*
 * Runs HeartRateSyncCoroutine for the readings on the IO dispatcher and suspends until it returns.
 */
package app.viewmodel

import device.command.HeartRateRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//保存心率到数据库
suspend fun saveHeartRateCoroutine(viewModel: MainViewModel, res: List<HeartRateRecord>) {
    withContext(Dispatchers.IO) { HeartRateSyncCoroutine(viewModel, res).invoke() }
}
