/*
 * Builds SleepSyncCoroutine from this view model and the sleep records, then invokes it on the IO
 * dispatcher.
 */
package app.viewmodel

import device.command.SleepRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.SaveSleepToDbContinuation(sleepItems: List<SleepRecord>) {
    withContext(Dispatchers.IO) {
        SleepSyncCoroutine(this@SaveSleepToDbContinuation, sleepItems)()
    }
}
