/*
 * Marks a failed login by posting status 3 to loginStatus.
 */
package app.login.ui

import livedata.LiveDataStatus

internal suspend fun loginErrorTask(viewModel: LoginViewModel) {
    LiveDataStatus.postStatus(3, viewModel.loginStatus)
}
