/*
 * Carries one pressure value tagged with a user id and creation time.
 */
package com.velraro.watch.network.bean

data class UploadPressureItem(
    val user_id:Int,
    val create_time:Long,
    val pressure:Int,
)
