/*
 * Single-field holder for a weekday label; equality compares only en.
 */
package com.velraro.watch.network.bean

data class Weekday(
    val en: String
)
