package app.login.ui

import app.lanvoro.StatusUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.LoginContinuation

internal suspend fun loginRequestTask(vm: LoginViewModel,email: String,password: String) {
    // Status 1 is posted before the IO call. The result is set back on the caller's context.
    StatusUpdater.post(1, vm.loginStatus)
    vm.loginResult.value = withContext(Dispatchers.IO) {
        LoginContinuation(email, password)
    }
    // This is skipped if the call throws, which leaves the status at 1.
    StatusUpdater.post(2, vm.loginStatus)
}
