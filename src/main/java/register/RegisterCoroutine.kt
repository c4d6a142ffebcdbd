package register

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RegisterCoroutine(viewModel: RegisterViewModel,account: String,password: String) {
	// State 1 before the request and state 2 after the result is stored open and close the wait
	// dialog.
	viewModel.loadingState.value = 1
	// the lazy repository is created before the request runs on the IO dispatcher
	viewModel.registerResult.value = viewModel.repository.run { withContext(Dispatchers.IO) { register(account, password) } }
	viewModel.loadingState.value = 2
}
