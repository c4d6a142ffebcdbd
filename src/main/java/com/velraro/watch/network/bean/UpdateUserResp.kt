/*
 * Holds one field name paired with its value, both kept as plain strings.
 */
package com.velraro.watch.network.bean

data class UpdateUserResp(
    val field: String,
    val value: String
)
