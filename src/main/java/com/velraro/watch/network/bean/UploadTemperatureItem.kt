/*
 * Carries a float temperature value with a user id and creation time.
 */
package com.velraro.watch.network.bean

data class UploadTemperatureItem(
    val user_id:Int,
    val create_time:Long,
    val temperature:Float
)
