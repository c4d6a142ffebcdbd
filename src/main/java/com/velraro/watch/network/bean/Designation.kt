/*
 * Pairs the abbreviated form of a label with its expanded form.
 */
package com.velraro.watch.network.bean

data class Designation(
    val abbreviated: String,
    val expanded: String
)
