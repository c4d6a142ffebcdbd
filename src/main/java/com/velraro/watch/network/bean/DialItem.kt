/*
 * Groups a category id and name with the dials listed under it.
 */
package com.velraro.watch.network.bean

data class DialItem(
    val cate_id: Int,
    val list: List<DialBean>,
    val name: String
)
