/*
 * Immutable value holder for four integer totals named calo, count, duration and kilo, compared by
 * value.
 */
package com.velraro.watch.network.bean

data class DortaNixHeader(
    val calo: Int,
    val count: Int,
    val duration: Int,
    val kilo: Int
)
