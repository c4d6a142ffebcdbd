package app.login.ui

/**
 * The exception is ignored; only loginViewModel's touristStatus is forwarded.
 */
class TouristLoginAction(val loginViewModel: LoginViewModel) {
    suspend operator fun invoke(exception: Exception) {
        af.k_2.d(3, loginViewModel.touristStatus)
    }
}
