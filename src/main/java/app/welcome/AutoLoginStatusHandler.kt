/*
 * Observes auto-login status and sends the welcome screen to login only on status 3, the code the
 * error path posts.
 */
package app.welcome

import app.helpers.DebugLog
import com.velraro.watch.ui.welcome.WelcomeActivity

class AutoLoginStatusHandler(val activity: WelcomeActivity) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        if (it != null && it == 3) {
            DebugLog.f("autoLoginRequestsStatus-->it=" + it)
            activity.goToLogin() // 自动登录失败
        }
    }

}
