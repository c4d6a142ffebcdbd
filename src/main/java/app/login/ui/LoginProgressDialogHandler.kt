/*
 * Maps status values onto presenter visibility: 1 calls show, and 2 or 3 call dismiss. Null, other
 * numbers and a missing presenter all leave the dialog alone.
 */
package app.login.ui

import com.velraro.watch.ui.login.LoginActivity

internal class LoginProgressDialogHandler(private val activity: LoginActivity) :
    Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        if (integer == null || integer != 1) {
            // 2 and 3 end the request
            if (integer == 2 || integer == 3) {
                activity.presenter?.dismiss()
            }
        } else {
            activity.presenter?.show()
        }
    }
}
