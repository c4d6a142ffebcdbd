/*
 * Holds one sleep summary, with start and end each split into an hour and a minute.
 */
package com.velraro.watch.network.bean

data class UploadSleepItem(
    val user_id:Int=0,
    var statistic_time:Long,
    var start_sleep_hour:Int,
    var start_sleep_minute:Int,
    var end_sleep_hour:Int,
    var end_sleep_minute:Int,
    var total_times:Int,
    var deep_sleep_times:Int,
    var light_sleep_times:Int,
    var wakeup_times:Int,
    var sleep_detail_list:String
)
