package app.welcome

import androidx.databinding.a_2
import app.ads.SplashCallback
import com.anythink.core.api.AdError
import com.velraro.watch.ui.welcome.WelcomeActivity
import java.text.SimpleDateFormat
import app.device2.AppPreferences
import androidx.databinding.a_2 as MessageLogger

/**
 * Every way the splash ends (dismiss, load timeout, no ad) moves on to auto-login.
 */
class SplashAdListener(val activity: WelcomeActivity) : SplashCallback {
    override fun onSplashShown() {
        a_2.f("loadSplashAd-->onAdShow")
        // The key carries the "yyyy-MM-dd" date, so each calendar day has its own show count.
        val splashKey = "KEY_SPLASH_AD_" + SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        val splashShowCount = AppPreferences.getInt(splashKey) + 1
        // The count read for that day's key is increased by one and written back.
        AppPreferences.putInt(splashShowCount, "KEY_SPLASH_AD_" + SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()))
    }

    override fun onAdClick() {
        a_2.f( "loadSplashAd-->onAdClick")
    }

    override fun onAdDismiss() {
        a_2.f( "loadSplashAd-->onAdDismiss")
        activity.autoLogin()
    }

    override fun onAdLoadTimeout() {
        a_2.f("loadSplashAd-->onAdLoadTimeout")
        activity.autoLogin()
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        a_2.f( "loadSplashAd-->onAdLoaded isTimeout=" + isTimeout)
    }

    override fun onNoAdError(error: AdError?) {
        if (error != null) {
            MessageLogger.logMessage("loadSplashAd-->onNoAdError error=", error.fullErrorInfo)
        }
        activity.autoLogin()
    }


}
