/*
 * Holds one blood-oxygen reading as an Int, tied to a user id and a Long creation time.
 */
package com.velraro.watch.network.bean

data class UploadBloodOxygenItem(
    val user_id: Int,
    val create_time: Long,
    val blood_oxygen: Int,
)
