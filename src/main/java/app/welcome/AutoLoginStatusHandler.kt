package app.welcome

import androidx.databinding.a_2
import com.velraro.watch.ui.welcome.WelcomeActivity

class AutoLoginStatusHandler(val activity: WelcomeActivity) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        // Only status 3, posted by autoLoginErrorCoroutine, triggers login; null and other
        // statuses are ignored.
        if (it != null && it == 3) {
            a_2.f("autoLoginRequestsStatus-->it=" + it)
            activity.goToLogin() // 自动登录失败
        }
    }

}
