/*
 * Holds a response made of one header and a mutable list of items that callers may add to or
 * remove from.
 */
package com.velraro.watch.network.bean

data class DortaNixResp(
    val header: DortaNixHeader,
    val list: MutableList<DortaNixItem>
)
