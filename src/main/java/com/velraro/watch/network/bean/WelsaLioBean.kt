/*
 * Priced plan entry whose isSelected starts false and alone is mutable.
 */
package com.velraro.watch.network.bean

data class WelsaLioBean(
    val current_price: String,
    val id: Int,
    val original_price: String,
    val vip_name: String,
    var isSelected: Boolean = false
)
