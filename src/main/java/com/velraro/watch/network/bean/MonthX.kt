/*
 * Holds a month number alongside its two string labels, ar and en, with value-based equality.
 */
package com.velraro.watch.network.bean

data class MonthX(
    val ar: String,
    val en: String,
    val number: Int
)
