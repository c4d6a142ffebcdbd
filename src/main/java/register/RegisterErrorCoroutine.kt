/*
 * Sets loading state 3, which LoadingStateHandler handles by dismissing the presenter.
 */
package register

internal suspend fun RegisterErrorCoroutine(viewModel: RegisterViewModel, exception: Exception) {
	viewModel.loadingState.value = 3
}
