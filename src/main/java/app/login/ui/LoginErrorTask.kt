package app.login.ui

import app.lanvoro.StatusUpdater

internal suspend fun loginErrorTask(viewModel: LoginViewModel) {
    // Status 3 ends the request, so the dialog handlers dismiss the loader.
    StatusUpdater.post(3, viewModel.loginStatus)
}
