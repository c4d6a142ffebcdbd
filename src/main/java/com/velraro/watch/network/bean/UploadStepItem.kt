/*
 * Carries a step count and calorie value with a user id and creation time.
 */
package com.velraro.watch.network.bean

data class UploadStepItem(
    val user_id:Int,
    val create_time:Long,
    val step:Int,
    val calorie:Int
)
