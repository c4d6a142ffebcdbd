/*
 * Checks a verification code for a mailbox off the main thread and stores the server's response in
 * the view model's checkCodeResult.
 */
package app.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.checkVerifyCode

class CheckVerifyCodeCoroutine(private val viewModel: ForgetPassViewModel, private val mailbox: String, private val code: String) {
    suspend operator fun invoke() {
        val checkCodeResult = viewModel.checkCodeResult
        // creates the repository on first use
        viewModel.repository
        // Assigning value needs the main thread, so invoke must run in a main-dispatcher
        // coroutine.
        checkCodeResult.value = withContext(Dispatchers.IO) {
            checkVerifyCode(mailbox, code)
        }
    }
}
