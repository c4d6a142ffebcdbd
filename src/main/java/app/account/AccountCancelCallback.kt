/*
 * Handles the server's reply to an account-cancel request, as a function taking a BaseResp. When
 * the code is 200, it clears the stored token, first-run flag and user info. It then shows a
 * toast, finishes the activities held by ActivityStack and opens the login screen. Any other code
 * only shows the response's result text.
 */
package app.account

import android.content.Intent
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.ui.login.LoginActivity
import com.velraro.watch.ui.mine.setting.cancelaccount.CancelAccountActivity
import app.device2.ActivityStack
import app.device2.AppPreferences

class AccountCancelCallback(
    private val viewModel: CancelAccountViewModel,
    private val activity: CancelAccountActivity
) : (BaseResp) -> Unit {
    override fun invoke(resp: BaseResp) {
        // Only exactly 200 counts as success; any other code, even another 2xx, goes to the toast
        // branch.
        if (resp.code == 200) {
            AppPreferences.token = ""
            AppPreferences.isFirst = 0
            AppPreferences.userInfo = ""
            viewModel.showToastRes(R.string.tip_account_has_zhuxiao)
            ActivityStack.finishAll()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            viewModel.showToast(resp.result)
        }
    }
}
