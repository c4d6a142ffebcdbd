/*
 * A month as the Gregorian date gives it: English name and number.
 */
package com.velraro.watch.network.bean

data class Month(
    val en: String,
    val number: Int
)
