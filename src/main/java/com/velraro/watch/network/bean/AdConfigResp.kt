/*
 * Ad configuration payload grouping back-to-front settings with per-placement display limits.
 */
package com.velraro.watch.network.bean

data class AdConfigResp(
    val back_to_front: BackToFront,
    val home_interstitial_ad_show_max: Int,//首页插屏广告最大展示数量
    val open_screen_ad_show_max: Int//开页广告最大展示上限
)
