/*
 * Groups a Date with its Meta and Timings into one response item.
 */
package com.velraro.watch.network.bean

data class Data(
    val date: Date,
    val meta: Meta,
    val timings: Timings
)
