/*
 * Holds one integer per named time, from Fajr through Sunset, compared and copied by value.
 */
package com.velraro.watch.network.bean

data class Offset(
    val Asr: Int,
    val Dhuhr: Int,
    val Fajr: Int,
    val Imsak: Int,
    val Isha: Int,
    val Maghrib: Int,
    val Midnight: Int,
    val Sunrise: Int,
    val Sunset: Int
)
