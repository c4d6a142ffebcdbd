/*
 * Carries a single url string, the only field of this response.
 */
package com.velraro.watch.network.bean

data class UploadPicResp(
    val url: String
)
