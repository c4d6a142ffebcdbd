/*
 * LitePal-persisted sleep summary record with duration counts, start and end clock fields, and an
 * upload flag.
 */
package com.velraro.watch.model.db

import org.litepal.crud.LitePalSupport

class SleepData:LitePalSupport(){
    var id:Long = 0
    var user_id:Int = 0
    var statistic_time:Long = 0
    var total_times:Int = 0
    var deep_sleep_times:Int = 0
    var light_sleep_times:Int = 0
    var wakeup_times:Int = 0
    var start_sleep_hour:Int = 0
    var start_sleep_minute:Int = 0
    var end_sleep_hour:Int = 0
    var end_sleep_minute:Int = 0
    var is_upload:Boolean = false

    /**
     * Sleep detail entries held flattened in one String column; empty until assigned.
     */
    var sleep_detail_list :String = ""
}
