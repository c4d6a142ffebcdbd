/*
 * Runs the HRV sync on the IO dispatcher, keeping its database work off the caller's thread, and
 * returns once the sync finishes.
 */
package app.viewmodel

import device.command.HrvRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveHrvCoroutine(private val viewModel: MainViewModel, private val hrvSamples: List<HrvRecord>) {
    
    suspend fun invoke() {
        // 使用 withContext 在 IO 线程执行操作
        withContext(Dispatchers.IO) {
            HrvSyncCoroutine(viewModel, hrvSamples).invoke()
        }
    }
}
