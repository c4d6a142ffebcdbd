package com.velraro.watch.network.bean

/**
 * The device entry that deviceConfig answers with beside configs: which model and firmware
 * adaptation the configs belong to.
 */
data class Info(
    val pro_model: String?,
    val source: Int,
    val adaptation_number: String?,
    val device_name: String?
)
