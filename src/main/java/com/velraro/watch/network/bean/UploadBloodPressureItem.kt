/*
 * Holds one blood-pressure reading as separate high and low Int values, tied to a user id and
 * creation time.
 */
package com.velraro.watch.network.bean

data class UploadBloodPressureItem(
    val user_id: Int,
    val create_time: Long,
    val high_pressure: Int,
    val low_pressure: Int,
)
