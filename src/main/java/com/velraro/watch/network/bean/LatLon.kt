package com.velraro.watch.network.bean

/**
 * One point: a sport trajectory sample (uploaded as a JSON list of LatLng) or a prayer
 * method's location.
 */
data class LatLon(
    val latitude: Double,
    val longitude: Double
)
