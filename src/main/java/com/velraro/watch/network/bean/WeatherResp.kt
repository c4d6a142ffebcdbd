/*
 * Pairs one current weather value with a list of daily weather entries.
 */
package com.velraro.watch.network.bean

data class WeatherResp(
    val current_weather: CurrentWeather,
    val dailyweathers: List<Dailyweather>
)
