/*
 * Runs the password change on the IO dispatcher and stores the response in the view model's
 * LiveData on the calling context, which must be the main thread.
 */
package updatepass

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdatePasswordContinuation(
    private val viewModel: UpdatePassViewModel,
    private val oldPassword: String,
    private val newPassword: String
) {
   suspend fun invokeSuspend() {
    viewModel.updatePasswordResult.value =
        withContext(Dispatchers.IO) { viewModel.repository.UpdatePassword(oldPassword, newPassword) }
}
}
