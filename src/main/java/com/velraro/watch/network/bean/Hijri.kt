package com.velraro.watch.network.bean

/**
 * The Hijri date of a prayer-times answer.
 */
data class Hijri(
    val date: String,
    val day: String,
    val designation: Designation,
    val format: String,
    val holidays: List<String>,
    val month: MonthX,
    val weekday: WeekdayX,
    val year: String
)
