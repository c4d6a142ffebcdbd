/*
 * Pairs two integer values, Fajr and Isha, in one immutable holder compared by value.
 */
package com.velraro.watch.network.bean

data class Params(
    val Fajr: Int,
    val Isha: Int
)
