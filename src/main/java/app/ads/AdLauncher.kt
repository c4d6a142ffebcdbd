/*
 * Shows splash ads sized to the screen orientation and keeps the created ad objects in shared
 * singleton fields that the listener classes read back. showSplash sizes the container, builds an
 * ATSplashAd with a SplashListener and a 5000 ms timeout, and passes that size as local extras. It
 * then shows the ad at once if one is ready, or starts a load. When that load finishes,
 * SplashListener shows the stored splashAd in the same container.
 */
package app.ads

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.widget.RelativeLayout
import com.anythink.interstitial.api.ATInterstitial
import com.anythink.splashad.api.ATSplashAd

object AdLauncher {
    // 开屏广告实例
    var splashAd: ATSplashAd? = null
    // 插屏广告实例
    var interstitialAd: ATInterstitial? = null

    /**
     * 展示开屏广告
     * @param context Activity 上下文
     * @param placementId 广告位ID
     * @param container 广告容器
     * @param listener 广告事件回调
     */
    fun showSplash(
        context: Activity,
        placementId: String,
        container: RelativeLayout,
        listener: SplashCallback
    ) {
        // 根据屏幕方向调整广告尺寸
        val layoutParams = container.layoutParams
        // Portrait and any other orientation lock to sensor portrait with full width and 85%
        // height. Landscape locks to sensor landscape with 90% width and full height. For example,
        // a 1080x2400 portrait screen gives 1080x2040.
        when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                layoutParams.width = context.resources.displayMetrics.widthPixels
                layoutParams.height = (context.resources.displayMetrics.heightPixels * 0.85).toInt()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                layoutParams.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
                layoutParams.height = context.resources.displayMetrics.heightPixels
            }
            else -> {
                context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                layoutParams.width = context.resources.displayMetrics.widthPixels
                layoutParams.height = (context.resources.displayMetrics.heightPixels * 0.85).toInt()
            }
        }


        // 创建开屏广告实例
        splashAd = ATSplashAd(
            context,
            placementId,
            null,
            SplashListener(context,container,listener),
            5000  // 超时时间(毫秒)
        ).apply {
            // 设置广告尺寸
            setLocalExtra(
                hashMapOf<String, Any>(
                    "key_width" to layoutParams.width,
                    "key_height" to layoutParams.height
                )
            )
        }

        // 加载并展示广告
        if (splashAd!!.isAdReady) {
            splashAd!!.show(context,container)
        } else {
            // The load result arrives in SplashListener.onAdLoaded, which calls show with this
            // container.
            splashAd!!.loadAd()
        }
    }

}
