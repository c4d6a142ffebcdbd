/*
 * Gives a firmware download url with its version_code string and an integer purpose.
 */
package com.velraro.watch.network.bean

data class FirmwareUpdateResp(
    val purpose: Int,
    val url: String,
    val version_code: String
) {
}
