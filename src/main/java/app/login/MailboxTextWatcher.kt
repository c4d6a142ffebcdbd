/*
 * Enables the send-code button only while the mailbox field holds text that EmailValidator
 * accepts, checking again on every text change.
 */
package app.login

import android.text.Editable
import android.text.TextWatcher
import app.validation.EmailValidator
import com.velraro.watch.ui.login.forgetpass.ForgetPassActivity
import databinding.ActivityForgetPassBinding

class MailboxTextWatcher constructor(private val activity: ForgetPassActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {}
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The activity's binding must be an ActivityForgetPassBinding, or the cast throws
        // ClassCastException.
        val notBinding = activity.binding as ActivityForgetPassBinding
        // A null s becomes the string "null" and is passed to the validator as that text.
        notBinding.sendCodeButton.isEnabled = EmailValidator.isEmail(s.toString())
    }
}
