/*
 * Handles a login response and picks the next screen from it. On code 200 with data, it saves the
 * token and the serialized user and posts action_update_user. It then opens
 * UnitPreferenceSettingActivity when flag is 1, or MainActivity otherwise, and finishes the login
 * screen either way. Only code 1002 shows a toast; other codes and null data are ignored.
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
import com.velraro.watch.ui.login.UnitPreferenceSettingActivity
import app.device2.AppPreferences

internal class LoginResultWithPrefHandler(
    private val viewModel: LoginViewModel,
    private val activity: LoginActivity
) : Function1<ApiResult<LoginResp>, Unit> {
    override fun invoke(result: ApiResult<LoginResp>) {
        if (result.code == 200) {
            val data = result.data
            if (data != null) {
                AppPreferences.setToken(data.token)
                AppPreferences.setUserInfo(Gson().toJson(data.user))
                LiveEventBus.get<String>("action_update_user").post("user")
                // Any flag other than 1, such as 0 or 2, goes to MainActivity.
                if (data.flag == 1) {
                    activity.startActivity(
                        Intent(
                            activity,
                            UnitPreferenceSettingActivity::class.java
                        )
                    )
                    activity.finish()
                } else {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()
                }
            }
        } else if (result.code == 1002) {
            viewModel.showToastRes(R.string.msg_code_1002)
        }
    }
}
