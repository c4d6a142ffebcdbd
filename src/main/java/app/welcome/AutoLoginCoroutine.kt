/*
 * Runs auto-login for an account: it posts status 1, calls the repository on the IO dispatcher,
 * stores the result in loginResult, then posts status 2.
 */
package app.welcome

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.LiveDataStatus

suspend fun WelcomeViewModel.autoLoginCoroutine(account: String) {
    LiveDataStatus.postStatus(1, autoLoginStatus)
    loginResult.value = withContext(Dispatchers.IO) {
        repository.value.autoLogin(account)
    }
    LiveDataStatus.postStatus(2, autoLoginStatus)
}
