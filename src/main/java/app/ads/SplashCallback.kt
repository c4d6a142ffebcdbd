/*
 * Lists the splash events that SplashListener forwards to the app.
 */
package app.ads

import com.anythink.core.api.AdError

interface SplashCallback {
    fun onAdLoaded(success: Boolean)
    fun onNoAdError(error: AdError?)
    fun onSplashShown()
    fun onAdClick()
    fun onAdDismiss()
    fun onAdLoadTimeout()
}
