/*
 * Holds the fields of a WeChat Pay order; package needs backquotes since it is a Kotlin keyword.
 */
package com.velraro.watch.network.bean

data class WeChatPayCreateOrderResp(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: Int
)
