package app.login.ui

import app.validation.EmailValidator
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.login.LoginActivity
import dialog.WaitDialog

class LoginTitleProvider(private val activity: LoginActivity) : WaitDialog(
    activity
) {
    /**
     * Read on each access, so the text comes from the activity's current resources.
     */
    override fun getMessage(): String = activity.getString(R.string.logining)

    /** The account must be an email address. */
    fun formatCheckAccount(account: String): Boolean = EmailValidator.isEmail(account)

    /** The password must be 6 to 15 characters long. */
    fun formatCheckPass(password: String): Boolean = password.length in 6..15
}
