/*
 * Delegates to the view model's HRV lookup, passing a null user id.
 */
package app.viewmodel

internal class AsyncHrvDataContinuation(private val viewModel: MainViewModel) {
    suspend fun invokeSuspend(): Any = viewModel.asyncGetHrvData(null)
}
