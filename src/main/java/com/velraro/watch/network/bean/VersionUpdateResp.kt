/*
 * Immutable value holder for a version code, its url and a purpose code.
 */
package com.velraro.watch.network.bean

data class VersionUpdateResp(
    val purpose: Int,
    val url: String,
    val version_code: Int
)
