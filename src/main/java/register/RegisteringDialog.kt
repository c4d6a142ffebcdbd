/*
 * A wait dialog whose message is the "registering" string from the activity.
 */
package register

import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.login.register.RegisterActivity
import dialog.WaitDialog

class RegisteringDialog(private val activity: RegisterActivity) : WaitDialog(activity) {

	override fun getMessage(): String = activity.getString(R.string.registering)
}
