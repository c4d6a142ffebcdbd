package app.welcome

import androidx.databinding.a_2
import app.ads.SplashCallback
import com.anythink.core.api.AdError
import com.velraro.watch.ui.welcome.BackToFrontSplashActivity
import androidx.databinding.a_2 as MessageLogger

/**
 * Every way the back-to-front splash ends (dismiss, load timeout, no ad) finishes the activity;
 * show, click and load only log.
 */
class BackToFrontSplashAdListener(val activity: BackToFrontSplashActivity) : SplashCallback {


    override fun onSplashShown() {
        a_2.f("loadSplashAdBackToFront-->onAdShow")
    }

    override fun onAdClick() {
        a_2.f("loadSplashAdBackToFront-->onAdClick")
    }

    override fun onAdDismiss() {
        a_2.f("loadSplashAdBackToFront-->onAdDismiss")
        activity.finish()
    }

    override fun onAdLoadTimeout() {
        a_2.f("loadSplashAdBackToFront-->onAdLoadTimeout")
        activity.finish()
    }


    override fun onAdLoaded(isTimeout: Boolean) {
        a_2.f("loadSplashAdBackToFront-->onAdLoaded isTimeout=" + isTimeout)
    }

    /**
     * The error is logged only when one is given; the activity finishes either way.
     */
    override fun onNoAdError(error: AdError?) {
        if (error != null) {
            MessageLogger.logMessage("loadSplashAdBackToFront-->onNoAdError error=", error.fullErrorInfo)
        }
        activity.finish()
    }


}
