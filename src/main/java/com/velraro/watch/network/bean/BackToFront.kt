/*
 * Nested ad settings pairing an integer mode with a show interval.
 */
package com.velraro.watch.network.bean

data class BackToFront(
    val ad_mode: Int,
    val ad_show_intervals: Int
)
