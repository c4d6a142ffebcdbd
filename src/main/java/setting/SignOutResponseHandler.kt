/*
 * Reacts to the sign-out response for SettingActivity as a function of BaseResp. Code 200 clears
 * the stored token, isFirst and user info, shuts down a connected Bluetooth helper, shows a toast
 * and restarts at LoginActivity. Codes 1004 and 1005 show the server message and also restart at
 * LoginActivity. Any other code only shows the message.
 */
package setting

import android.content.Intent
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.ui.login.LoginActivity
import com.velraro.watch.ui.mine.setting.SettingActivity
import app.device2.ActivityStack
import app.device2.AppPreferences

/** 登出响应 */
class SignOutResponseHandler constructor(
    val viewModel: SettingViewModel,
    val activity: SettingActivity
) : (BaseResp) -> Unit {

    override fun invoke(t: BaseResp) {
        //登出成功
        if (t.code == 200) {
            AppPreferences.setToken("")
            AppPreferences.isFirst = 0
            AppPreferences.setUserInfo("")
            val instance = App.instance.instance
            val helper = instance.bleHelper
            if (helper.isConnected) {
                helper.onDestroy()
            }
            //退出登录成功
            viewModel.showToastRes(R.string.exit_login)
            ActivityStack.finishAll()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        } else if (t.code == 1004 || t.code == 1005) {
            viewModel.showToast(t.result)
            ActivityStack.finishAll()
            activity.startActivity(Intent(activity, LoginActivity::class.java))
        } else {
            viewModel.showToast(t.result)
        }
    }

}
