/*
 * Suspends the caller while saveBloodOxygenRecords runs on the IO dispatcher, which keeps the save
 * off the calling thread.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import device.command.BloodOxygenRecord

suspend fun MainViewModel.saveBloodOxygenCoroutine(bloodOxygenList: List<BloodOxygenRecord>) {
    withContext(Dispatchers.IO) {
        saveBloodOxygenRecords(bloodOxygenList)
    }
}
