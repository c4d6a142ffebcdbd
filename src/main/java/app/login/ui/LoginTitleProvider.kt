package app.login.ui

import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.login.LoginActivity
import dialog.WaitDialog

internal class LoginTitleProvider(private val activity: LoginActivity) : WaitDialog<Any?>(
    activity
) {
    /**
     * Read on each access, so the text comes from the activity's current resources.
     */
    override val message: String
        get() = activity.getString(R.string.logining)
}
