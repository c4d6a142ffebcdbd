/*
 * Runs the view model's pressure upload as a suspend call and returns its result.
 */
package app.viewmodel

internal class UploadPressureContinuation(private val viewModel: MainViewModel) {
    suspend fun invokeSuspend(): Any = viewModel.uploadPressureToNet()
}
