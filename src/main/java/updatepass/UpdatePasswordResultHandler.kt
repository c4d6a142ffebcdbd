/*
 * Reacts to a password-change response: code 200 shows success and closes the activity, while
 * codes 1002 and 1011 each show their own message.
 */
package updatepass

import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.ui.login.updatepass.UpdatePassActivity

class UpdatePasswordResultHandler(
    private val viewModel: UpdatePassViewModel,
    private val activity: UpdatePassActivity
) : (BaseResp) -> Unit {
   override fun invoke(result: BaseResp) {
    // Any code other than these three is ignored, leaving the screen open.
    if (result.code == 200) {
        viewModel.showToastRes(R.string.update_password_success)
        activity.finish()
    } else if (result.code == 1002) {
        viewModel.showToastRes(R.string.msg_code_1002)
    } else if (result.code == 1011) {
        viewModel.showToastRes(R.string.msg_code_1011)
    }
}
}
