/*
 * Weekday label holder with two string fields, ar and en.
 */
package com.velraro.watch.network.bean

data class WeekdayX(
    val ar: String,
    val en: String
)
