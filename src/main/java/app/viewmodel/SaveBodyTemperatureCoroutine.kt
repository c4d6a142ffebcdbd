/*
 * Runs BodyTemperatureSyncCoroutine for the readings on the IO dispatcher and suspends until it
 * returns.
 */
package app.viewmodel

import device.command.BodyTempRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//保存体温到数据库
suspend fun saveBodyTemperatureCoroutine(viewModel: MainViewModel, res: List<BodyTempRecord>) {
    withContext(Dispatchers.IO) { BodyTemperatureSyncCoroutine(viewModel, res).invoke() }
}
