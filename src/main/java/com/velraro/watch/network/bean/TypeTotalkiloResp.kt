/*
 * Holds four Int totals, one each for climb, ride, run and walk.
 */
package com.velraro.watch.network.bean

data class TypeTotalkiloResp(
    val climb: Int,
    val ride: Int,
    val run: Int,
    val walk: Int
)
