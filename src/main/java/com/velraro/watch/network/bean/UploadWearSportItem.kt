/*
 * Holds one sport record of type, steps, calories, distance and duration, plus its detail list as
 * a string.
 */
package com.velraro.watch.network.bean

data class UploadWearSportItem(
    val user_id:Int,
    var create_time:Long,
    var type:Int,
    var step:Int,
    var calorie:Int,
    var distance:Int,
    var duration:Int,
    var sport_detail_list:String
)
