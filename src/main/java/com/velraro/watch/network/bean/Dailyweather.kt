/*
 * Holds one day's forecast: integer high and low temperatures plus a weather text.
 */
package com.velraro.watch.network.bean

data class Dailyweather(
    val maxtemp: Int,
    val mintemp: Int,
    val weather: String
)
