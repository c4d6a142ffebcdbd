/*
 * Splash-ad callbacks for the back-to-front splash screen; each one logs. Dismissal, load timeout
 * and a no-ad error each finish the activity, so the screen closes however the ad ends, while
 * shown, click and loaded only log.
 */
package app.welcome

import app.helpers.DebugLog
import app.ads.SplashCallback
import com.anythink.core.api.AdError
import com.velraro.watch.ui.welcome.BackToFrontSplashActivity
class BackToFrontSplashAdListener(val activity: BackToFrontSplashActivity) : SplashCallback {


    override fun onSplashShown() {
        DebugLog.f("loadSplashAdBackToFront-->onAdShow")
    }

    override fun onAdClick() {
        DebugLog.f("loadSplashAdBackToFront-->onAdClick")
    }

    override fun onAdDismiss() {
        DebugLog.f("loadSplashAdBackToFront-->onAdDismiss")
        activity.finish()
    }

    override fun onAdLoadTimeout() {
        DebugLog.f("loadSplashAdBackToFront-->onAdLoadTimeout")
        activity.finish()
    }


    override fun onAdLoaded(isTimeout: Boolean) {
        DebugLog.f("loadSplashAdBackToFront-->onAdLoaded isTimeout=" + isTimeout)
    }

    override fun onNoAdError(error: AdError?) {
        // A null error only skips the log; the activity still finishes.
        if (error != null) {
            DebugLog.logMessage("loadSplashAdBackToFront-->onNoAdError error=", error.fullErrorInfo)
        }
        activity.finish()
    }


}
