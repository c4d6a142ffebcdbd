/*
 * Minimal response body holding just a numeric code and result text.
 */
package com.velraro.watch.network.bean

data class BaseResp(val code: Int, val result: String)
