/*
 * Runs the email login on the IO dispatcher. It posts status 1 before the call and status 2 only
 * after the response has been stored in loginResult.
 */
package app.login.ui

import livedata.LiveDataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.login

internal suspend fun loginRequestTask(vm: LoginViewModel,email: String,password: String) {
    LiveDataStatus.postStatus(1, vm.loginStatus)
    vm.loginResult.value = withContext(Dispatchers.IO) {
        login(email, password)
    }
    // If login throws, this line is never reached, so status 2 always means loginResult already
    // holds a response.
    LiveDataStatus.postStatus(2, vm.loginStatus)
}
