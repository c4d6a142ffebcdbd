/*
 * Reports a failed auto-login by posting status 3 and ignores the exception.
 */
package app.welcome

import livedata.LiveDataStatus

suspend fun WelcomeViewModel.autoLoginErrorCoroutine(@Suppress("UNUSED_PARAMETER") error: Exception) {
    LiveDataStatus.postStatus(3, autoLoginStatus)
}
