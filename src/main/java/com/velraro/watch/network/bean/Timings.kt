/*
 * Holds eleven named daily times, each kept as a String, so any parsing into clock values happens
 * wherever these fields are read.
 */
package com.velraro.watch.network.bean

data class Timings(
    val Asr: String,
    val Dhuhr: String,
    val Fajr: String,
    val Firstthird: String,
    val Imsak: String,
    val Isha: String,
    val Lastthird: String,
    val Maghrib: String,
    val Midnight: String,
    val Sunrise: String,
    val Sunset: String
)
