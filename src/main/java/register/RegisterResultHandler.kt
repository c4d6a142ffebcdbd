/*
 * Handles a registration response: on code 200 with data it stores the token and the user as JSON,
 * posts "user" on the "action_update_user" bus, opens unit preference settings and closes the
 * registration screen. Codes 1002 and 1028 show their own toast messages, and other codes are
 * ignored.
 */
package register

import android.content.Intent
import app.device2.AppPreferences
import kotlin.jvm.internal.Lambda
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.RegisterResp
import com.velraro.watch.ui.login.UnitPreferenceSettingActivity
import com.velraro.watch.ui.login.register.RegisterActivity

internal class RegisterResultHandler(private val viewModel: RegisterViewModel,private val activity: RegisterActivity) : Lambda<Unit>(1), Function1<ApiResult<RegisterResp>, Unit> {

	override fun invoke(result: ApiResult<RegisterResp>) {
		if (result.code == 200) {
			// A 200 response without data does nothing.
			result.data?.let {
				activity.run {
					AppPreferences.token = it.token
					AppPreferences.userInfo = Gson().toJson(it.user)
					LiveEventBus.get<String>("action_update_user").post("user")
					startActivity(Intent(this, UnitPreferenceSettingActivity::class.java))
					finish()
				}
			}
		} else if (result.code == 1002) {
			viewModel.showToastRes(R.string.msg_code_1002)
		} else if (result.code == 1028) {
			viewModel.showToastRes(R.string.msg_code_1028)
		}
	}
}
