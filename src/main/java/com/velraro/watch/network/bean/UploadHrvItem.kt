/*
 * Holds one HRV reading as an Int, tied to a user id and a Long creation time.
 */
package com.velraro.watch.network.bean

data class UploadHrvItem(
    val user_id: Int,
    val create_time: Long,
    val hrv: Int,
)
