/*
 * Adapts the SDK's interstitial listener to InterstitialCallback and forwards each event to the
 * wrapped callback. It shows the shared AdLauncher.interstitialAd as soon as it loads. It also
 * keeps the global AdShowState.isInterstitialShowing flag true from the show event until the close
 * event, so other code can tell that an interstitial is on screen.
 */
package app.ads

import adstate.AdShowState
import android.app.Activity
import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialExListener

class InterstitialListener(
    private val listener: InterstitialCallback,
    private val activity: Activity
) : ATInterstitialExListener {

    // 广告加载成功
    override fun onInterstitialAdLoaded() {
        // Show runs before the callback is told. If AdLauncher.interstitialAd is null, the show is
        // skipped but onInterstitialAdLoaded is still forwarded.
        AdLauncher.interstitialAd?.show(activity)
        listener.onInterstitialAdLoaded()
    }

    // 广告加载失败
    override fun onInterstitialAdLoadFail(error: AdError) {
        listener.onInterstitialAdLoadFail(error)
    }

    // 广告被点击
    override fun onInterstitialAdClicked(info: ATAdInfo) {
        listener.onInterstitialAdClicked(info)
    }

    // 广告展示
    override fun onInterstitialAdShow(info: ATAdInfo) {
        AdShowState.isInterstitialShowing = true
        listener.onInterstitialAdShow(info)
    }

    // 广告关闭
    override fun onInterstitialAdClose(info: ATAdInfo) {
        // The flag is cleared before forwarding, so the callback already sees it as false.
        AdShowState.isInterstitialShowing = false
        listener.onInterstitialAdClose(info)
    }

    // 视频开始播放
    override fun onInterstitialAdVideoStart(info: ATAdInfo) {
        listener.onInterstitialAdVideoStart(info)
    }

    // 视频播放结束
    override fun onInterstitialAdVideoEnd(info: ATAdInfo) {
        listener.onInterstitialAdVideoEnd(info)
    }

    // 视频播放错误
    override fun onInterstitialAdVideoError(error: AdError) {
        listener.onInterstitialAdVideoError(error)
    }

    // 网络确认（如下载广告）
    override fun onDownloadConfirm(
        context: Context?,
        info: ATAdInfo?,
        confirmInfo: ATNetworkConfirmInfo?
    ) {
        // The Context argument is dropped; only the ad info and confirm info reach the callback.
        listener.onNetworkConfirm(info, confirmInfo)
    }

    // Deep Link跳转回调
    override fun onDeeplinkCallback(info: ATAdInfo, success: Boolean) {
        listener.onDeeplinkCallback(info, success)
    }
}
