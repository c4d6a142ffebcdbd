/*
 * Saves segment step records by running saveStepDataCoroutine on the IO dispatcher, suspending the
 * caller until it finishes.
 */
package app.viewmodel

import device.command.SegmentStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.SaveStepToDbContinuation(stepItems: List<SegmentStep>) {
    withContext(Dispatchers.IO) {
        saveStepDataCoroutine(stepItems)
    }
}
