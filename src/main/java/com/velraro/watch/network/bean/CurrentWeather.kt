/*
 * Pairs an integer temperature with a non-null weather text value.
 */
package com.velraro.watch.network.bean

data class CurrentWeather(
    val temperature: Int,
    val weather: String
)
