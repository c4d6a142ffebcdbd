package com.velraro.watch.network.bean

/**
 * Calculation parameters echoed by the prayer-times API.
 */
data class Meta(
    val latitude: Double,
    val latitudeAdjustmentMethod: String,
    val longitude: Double,
    val method: Method,
    val midnightMode: String,
    val offset: Offset,
    val school: String,
    val timezone: String
)
