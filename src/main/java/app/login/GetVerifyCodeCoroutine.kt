/*
 * Requests a verification code for a mailbox off the main thread and stores the server's response
 * in the view model's sendCodeResult.
 */
package app.login

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.remote.verifyCodeAction

class GetVerifyCodeCoroutine(private val viewModel: ForgetPassViewModel, private val mailbox: String) {
    suspend operator fun invoke() {
        val sendCodeResult = viewModel.sendCodeResult
        // creates the repository on first use
        viewModel.repository
        // The request runs on IO; the assignment happens after the switch back, and it needs the
        // main thread.
        sendCodeResult.value = withContext(Dispatchers.IO) {
            verifyCodeAction(mailbox)
        }
    }
}
