/*
 * Holds gregorian and hijri parts plus a readable string and a timestamp kept as text.
 */
package com.velraro.watch.network.bean

data class Date(
    val gregorian: Gregorian,
    val hijri: Hijri,
    val readable: String,
    val timestamp: String
)
