package com.velraro.watch.model

/**
 * One sleep stage of a night, stored as JSON in SleepData.sleep_detail_list.
 * sleep_type: 0 light, 1 deep, 2 awake, 3 REM; start_time and end_time are epoch seconds.
 */
class SleepDetailData {
    var sleep_type: Int = 0
    var start_time: Long = 0
    var end_time: Long = 0
}
