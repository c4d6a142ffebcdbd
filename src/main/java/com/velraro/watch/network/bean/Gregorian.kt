package com.velraro.watch.network.bean

/**
 * The Gregorian date of a prayer-times answer.
 */
data class Gregorian(
    val date: String,
    val day: String,
    val designation: Designation,
    val format: String,
    val month: Month,
    val weekday: Weekday,
    val year: String
)
