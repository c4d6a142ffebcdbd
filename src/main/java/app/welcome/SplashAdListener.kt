/*
 * Splash-ad callbacks for the welcome screen; each one logs. Showing an ad raises a per-day count
 * in preferences, and dismissal, load timeout or a no-ad error each go on to auto-login.
 */
package app.welcome

import app.helpers.DebugLog
import app.ads.SplashCallback
import com.anythink.core.api.AdError
import com.velraro.watch.ui.welcome.WelcomeActivity
import java.text.SimpleDateFormat
import app.device2.AppPreferences
class SplashAdListener(val activity: WelcomeActivity) : SplashCallback {
    override fun onSplashShown() {
        DebugLog.f("loadSplashAd-->onAdShow")
        // The key ends with the date in the default time zone, for example KEY_SPLASH_AD_ followed
        // by a yyyy-MM-dd date, so each day counts under its own key.
        val splashKey = "KEY_SPLASH_AD_" + SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        val splashShowCount = AppPreferences.getInt(splashKey) + 1
        AppPreferences.putInt(splashShowCount, "KEY_SPLASH_AD_" + SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis()))
    }

    override fun onAdClick() {
        DebugLog.f( "loadSplashAd-->onAdClick")
    }

    override fun onAdDismiss() {
        DebugLog.f( "loadSplashAd-->onAdDismiss")
        activity.autoLogin()
    }

    override fun onAdLoadTimeout() {
        DebugLog.f("loadSplashAd-->onAdLoadTimeout")
        activity.autoLogin()
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        DebugLog.f( "loadSplashAd-->onAdLoaded isTimeout=" + isTimeout)
    }

    override fun onNoAdError(error: AdError?) {
        if (error != null) {
            DebugLog.logMessage("loadSplashAd-->onNoAdError error=", error.fullErrorInfo)
        }
        // Auto-login runs even when no ad loads, so a failed ad does not stop startup.
        activity.autoLogin()
    }


}
