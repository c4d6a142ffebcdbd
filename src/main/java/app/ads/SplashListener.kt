/*
 * Adapts the SDK's splash listener to SplashCallback and drops the ad info arguments. When an ad
 * loads, it shows the shared AdLauncher.splashAd in the container given at construction. This
 * completes the load path that AdLauncher.showSplash starts.
 */
package app.ads

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

class SplashListener(
    private val activity: Activity,
    container: RelativeLayout,
    private val listener: SplashCallback
) : ATSplashAdListener {

    private val container: ViewGroup = container

    // 广告加载成功
    override fun onAdLoaded(isTimeout: Boolean) {
        // Show runs even when isTimeout is true.
        AdLauncher.splashAd?.show(activity, container)
        // The SDK's isTimeout value is passed unchanged as the callback's success argument.
        listener.onAdLoaded(isTimeout)
    }

    // 广告加载失败
    override fun onNoAdError(error: AdError?) {
        listener.onNoAdError(error)
    }

    // 开屏广告展示
    override fun onAdShow(info: ATAdInfo?) {
        listener.onSplashShown()
    }

    // 广告点击
    override fun onAdClick(info: ATAdInfo?) {
        listener.onAdClick()
    }

    // 广告关闭
    override fun onAdDismiss(info: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
        listener.onAdDismiss()
    }

    // 广告加载超时
    override fun onAdLoadTimeout() {
        listener.onAdLoadTimeout()
    }

}
