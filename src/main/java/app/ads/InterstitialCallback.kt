/*
 * Lists the app-side interstitial events that InterstitialListener forwards from the SDK, so
 * callers need not implement the SDK interface. onNetworkConfirm carries the SDK's
 * download-confirm info.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError

interface InterstitialCallback {
    fun onInterstitialAdLoaded()  // 广告加载成功回调
    fun onInterstitialAdLoadFail(error: AdError)  // 广告加载失败回调
    fun onInterstitialAdClicked(info: ATAdInfo)  // 广告被点击回调
    fun onInterstitialAdShow(info: ATAdInfo)  // 广告展示回调
    fun onInterstitialAdClose(info: ATAdInfo)  // 广告关闭回调
    fun onInterstitialAdVideoStart(info: ATAdInfo)  // 视频开始播放
    fun onInterstitialAdVideoEnd(info: ATAdInfo)    // 视频播放结束
    fun onInterstitialAdVideoError(error: AdError) // 视频播放错误
    fun onNetworkConfirm(info: ATAdInfo?, confirmInfo: ATNetworkConfirmInfo?)  // 网络确认回调
    fun onDeeplinkCallback(info: ATAdInfo, success: Boolean) // Deep Link回调
}
