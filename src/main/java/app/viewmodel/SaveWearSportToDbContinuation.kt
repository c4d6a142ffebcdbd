/*
 * Saves one DortaNix sport item by running saveSportDataCoroutine on the IO dispatcher and waiting
 * for it to finish.
 */
package app.viewmodel

import device.command.DortaNix
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainViewModel.SaveWearSportToDbContinuation(wearSportItem: DortaNix) {
    withContext(Dispatchers.IO) {
        this@SaveWearSportToDbContinuation.saveSportDataCoroutine(wearSportItem)
    }
}
