/*
 * Holds one heart-rate reading as an Int, tied to a user id and a Long creation time.
 */
package com.velraro.watch.network.bean

data class UploadHeartItem(
    val user_id: Int,
    val create_time: Long,
    val heart_rate: Int,
)
