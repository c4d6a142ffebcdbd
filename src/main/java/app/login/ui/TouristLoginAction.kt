/*
 * Ignores the exception it is given and posts status 3 to the view model's touristStatus.
 */
package app.login.ui

import livedata.LiveDataStatus

class TouristLoginAction(val loginViewModel: LoginViewModel) {
    suspend operator fun invoke(exception: Exception) {
        LiveDataStatus.postStatus(3, loginViewModel.touristStatus)
    }
}
