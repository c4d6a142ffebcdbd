/*
 * Handles a login response on the login screen. On code 200 with data, it saves the token and the
 * Gson-serialized user, posts an action_update_user event, opens MainActivity and finishes the
 * login screen. Codes 1002, 1017, 1029 and 1030 each toast their own string resource; other codes,
 * or 200 with null data, do nothing.
 */
package app.login.ui

import android.content.Intent
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.LoginResp
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.login.LoginActivity
import app.device2.AppPreferences

internal class LoginResultHandler(
    private val viewModel: LoginViewModel,
    private val activity: LoginActivity
) : Function1<ApiResult<LoginResp>, Unit> {
    override fun invoke(result: ApiResult<LoginResp>) {
        if (result.code == 200) {
            val data = result.data
            if (data != null) {
                // The token and user are saved before the event is posted and MainActivity starts,
                // so listeners and the next screen can read them.
                AppPreferences.setToken(data.token)
                AppPreferences.setUserInfo(Gson().toJson(data.user))
                LiveEventBus.get<String>("action_update_user").post("user")
                activity.startActivity(Intent(activity, MainActivity::class.java))
                activity.finish()
            }
        } else if (result.code == 1002) {
            viewModel.showToastRes(R.string.msg_code_1002)
        } else if (result.code == 1017) {
            viewModel.showToastRes(R.string.msg_code_1017)
        } else if (result.code == 1029) {
            viewModel.showToastRes(R.string.msg_code_1029)
        } else if (result.code == 1030) {
            viewModel.showToastRes(R.string.msg_code_1030)
        }
    }
}
