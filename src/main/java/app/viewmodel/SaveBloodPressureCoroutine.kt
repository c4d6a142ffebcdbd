/*
 * Suspends the caller while saveBloodPressureRecords runs on the IO dispatcher, which keeps the
 * save off the calling thread.
 */
package app.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import device.command.BloodPressureRecord

suspend fun MainViewModel.saveBloodPressureCoroutine(pressureList: List<BloodPressureRecord>) {
    withContext(Dispatchers.IO) {
        saveBloodPressureRecords(pressureList)
    }
}
