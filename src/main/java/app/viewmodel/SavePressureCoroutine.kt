/*
 * Calls the view model's SavePressureToDbContinuation with the pressure samples on the IO
 * dispatcher and resumes the caller once that call returns.
 */
package app.viewmodel

import device.command.PressureRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SavePressureCoroutine(private val viewModel: MainViewModel, private val pressureSamples: List<PressureRecord>) {
    
    suspend fun invoke() {
        // 使用 withContext 在 IO 线程执行操作
        withContext(Dispatchers.IO) {
            viewModel.SavePressureToDbContinuation(pressureSamples)
        }
    }
}
