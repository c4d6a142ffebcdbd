/*
 * Forwards to the view model's pressure lookup with a null user id.
 */
package app.viewmodel

internal class AsyncPressureDataContinuation(private val viewModel: MainViewModel) {
    suspend fun invokeSuspend(): Any = viewModel.asyncGetPressureData(null)
}
