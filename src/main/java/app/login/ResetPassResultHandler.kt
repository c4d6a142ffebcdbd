/*
 * Handles the code-check response. On success it opens UpdatePassActivity with the entered mailbox
 * and closes the forgot-password screen. Known error codes show their matching message through the
 * view model.
 */
package app.login

import android.content.Intent
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.ui.login.forgetpass.ForgetPassActivity
import com.velraro.watch.ui.login.updatepass.UpdatePassActivity
import databinding.ActivityForgetPassBinding

class ResetPassResultHandler
constructor(private val activity: ForgetPassActivity, private val view: ForgetPassViewModel) : (BaseResp) -> Unit {
    override fun invoke(t: BaseResp) {
        when {
            t.code == 200 -> {
                val notBinding = activity.binding as ActivityForgetPassBinding
                // The mailbox is read from the field when the response arrives, so it is the
                // field's current text, not necessarily the text that was checked.
                val mailbox = notBinding.mailboxEdit.text.toString()
                val intent = Intent(activity, UpdatePassActivity::class.java)
                intent.putExtra("mailbox", mailbox)
                activity.startActivity(intent)
                // Finishing removes this screen from the back stack, so Back from the update
                // screen does not return here.
                activity.finish()
            }
            // Codes other than 200, 1002, 1012 and 1013 fall through with no feedback.
            t.code == 1002 -> view.showToastRes(R.string.msg_code_1002)
            t.code == 1012 -> view.showToastRes(R.string.msg_code_1012)
            t.code == 1013 -> view.showToastRes(R.string.msg_code_1013)
        }
    }
}
