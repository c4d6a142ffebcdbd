/*
 * Handles a login result for the welcome screen: code 200 saves the user as JSON, posts an update
 * on the event bus, opens MainActivity and closes this screen; any other code shows the result
 * text and goes to login.
 */
package app.welcome

import android.content.Intent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.LoginResp
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.welcome.WelcomeActivity
import app.device2.AppPreferences
import com.google.gson.Gson

class LoginResultHandler(val activity: WelcomeActivity, val callback: WelcomeViewModel) : (ApiResult<LoginResp>) -> Unit {
    override fun invoke(it: ApiResult<LoginResp>) {
        if (it.code == 200) {
            // On code 200 data must be present; a null data throws NullPointerException here.
            val userInfo = it.data!!.user
            AppPreferences.setUserInfo(Gson().toJson(userInfo))
            LiveEventBus.get<String>("action_update_user").post("user")
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        } else {
            callback.showToast(it.result)
            activity.goToLogin()
        }
    }
}
