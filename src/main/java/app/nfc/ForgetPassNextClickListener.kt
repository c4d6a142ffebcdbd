package app.nfc

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.login.CheckVerifyCodeCoroutine
import app.login.ForgetPassViewModel
import app.validation.EmailValidator
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.login.forgetpass.ForgetPassActivity
import databinding.ActivityForgetPassBinding

/**
 * Click dispatcher shared by several screens; [index] picks the branch and [target] must be that
 * branch's screen.
 * - 4: Next on the forgotten-password screen: checks the mailbox and the code, then asks the
 *   backend to check the code (CheckVerifyCodeCoroutine; ResetPassResultHandler moves on).
 * - any other index (2: OxygenActivity's back arrow): closes the screen.
 */
class ForgetPassNextClickListener(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            4 -> {
                val activity = target as ForgetPassActivity
                val binding = activity.binding as ActivityForgetPassBinding
                val mailbox = binding.etEmail.text.toString().trim()
                val code = binding.etVerifyCode.text.toString().trim()
                if (!EmailValidator.isEmail(mailbox)) {
                    Toast.makeText(activity, R.string.email_is_error, Toast.LENGTH_SHORT).show()
                    return
                }
                if (code.isEmpty()) {
                    Toast.makeText(activity, R.string.msg_code_1012, Toast.LENGTH_SHORT).show()
                    return
                }
                val viewModel = ViewModelProvider(activity).get(ForgetPassViewModel::class.java)
                viewModel.launch({ CheckVerifyCodeCoroutine(viewModel, mailbox, code)() })
            }
            else -> (target as Activity).finish()
        }
    }
}
