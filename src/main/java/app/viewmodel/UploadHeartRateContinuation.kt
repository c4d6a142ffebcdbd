/*
 * Runs the view model's heart-rate upload as a suspend call and returns its result.
 */
package app.viewmodel

internal class UploadHeartRateContinuation(private val viewModel: MainViewModel) {
    suspend fun invokeSuspend(): Any = viewModel.uploadHeartRateToNet()
}
