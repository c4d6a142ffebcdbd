/*
 * Bundles the configs and info objects returned together for device configuration.
 */
package com.velraro.watch.network.bean

data class DeviceConfigResp(
    val configs: Configs,
    val info: Info
) {

}
