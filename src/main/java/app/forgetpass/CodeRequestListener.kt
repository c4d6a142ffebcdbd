package app.forgetpass

import app.validation.EmailValidator
import com.velraro.watch.ui.login.forgetpass.ForgetPassActivity
import com.velraro.watch.view.VerificationCodeButton
import databinding.ActivityForgetPassBinding

/**
 * Listener of the forgotten-password screen's code button. VerificationCodeClickListener reads
 * [activity] from it to find the mailbox field and the view model.
 */
class CodeRequestListener(@JvmField val activity: ForgetPassActivity) :
    VerificationCodeButton.VerificationCodeListener {

    /** After a countdown the button may send again, if the mailbox still reads as an address. */
    override fun onCountdownFinished(button: VerificationCodeButton) {
        val mailbox = (activity.binding as ActivityForgetPassBinding).etEmail.text.toString()
        button.isEnabled = EmailValidator.isEmail(mailbox)
    }
}
