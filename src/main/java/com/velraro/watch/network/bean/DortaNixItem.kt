/*
 * Immutable record of one entry that pairs integer metrics and ids with a trajectory list of
 * LatLon points.
 */
package com.velraro.watch.network.bean

data class DortaNixItem(
    val calorie: Int,
    val duration: Int,
    val id: Int,
    val kilometers: Int,
    val pace: Int,
    val sport_time: Int,
    val trajectory: List<LatLon>,
    val type: Int,
    val user_id: Int
)
