package com.velraro.watch.model

/**
 * One detail slice of a watch sport record; a SportData row keeps the list as JSON in
 * sport_detail_list.
 */
class SportDetailData {
    var create_time: Long = 0
    var step: Int = 0
    var distance: Int = 0
    var heart_rate: Int = 0
}
