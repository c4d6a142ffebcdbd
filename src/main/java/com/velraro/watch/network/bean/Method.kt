package com.velraro.watch.network.bean

/**
 * The calculation method the prayer-times API used.
 */
data class Method(
    val id: Int,
    val location: LatLon,
    val name: String,
    val params: Params
)
