/*
 * Saves ad display limits from an ad-config API result into AppPreferences, as a function object
 * usable wherever a (ApiResult<AdConfigResp>) -> Unit callback is expected. Results with any code
 * other than 200 change nothing.
 */
package app.viewmodel

import app.device2.AppPreferences
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.AdConfigResp

/**
 * 广告配置观察者
 * 监听广告配置请求结果，保存广告显示次数和模式
 */
object AdConfigObserver : (ApiResult<AdConfigResp>) -> Unit {

    override fun invoke(it: ApiResult<AdConfigResp>) {
        if (it.code == 200) {
            val data = it.data
            if (data == null) {
                // 重置广告配置
                AppPreferences.setSplashAdMax(0)
                AppPreferences.setInterstitialAdMax(0)
                AppPreferences.setBackToFrontAdMode(0)
                AppPreferences.setBackToFrontAdIntervals(0)
            } else {
                // 保存广告配置
                AppPreferences.setSplashAdMax(data.open_screen_ad_show_max)
                AppPreferences.setInterstitialAdMax(data.home_interstitial_ad_show_max)
                // When back_to_front is null, mode and intervals keep their previously saved
                // values, unlike the null-data branch above, which sets all four to 0.
                data.back_to_front?.let {
                    AppPreferences.setBackToFrontAdMode(it.ad_mode)
                    AppPreferences.setBackToFrontAdIntervals(it.ad_show_intervals)
                }
            }
        }
    }
}
