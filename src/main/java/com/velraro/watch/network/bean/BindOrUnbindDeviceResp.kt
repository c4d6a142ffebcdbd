/*
 * Response body describing a device by name and MAC address, with status text.
 */
package com.velraro.watch.network.bean

data class BindOrUnbindDeviceResp(
    val device_name: String,
    val mac_address: String,
    val status: String,
    val user_id: Int //用户ID
)
