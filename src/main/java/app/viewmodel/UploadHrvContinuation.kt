/*
 * Runs the view model's HRV upload as a suspend call and returns its result.
 */
package app.viewmodel

internal class UploadHrvContinuation(private val viewModel: MainViewModel) {
    suspend fun invokeSuspend(): Any = viewModel.uploadHrvToNet()
}
