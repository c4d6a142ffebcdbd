/*
 * Holds one ECG entry for a user whose value is a single String rather than a list of numbers.
 */
package com.velraro.watch.network.bean

data class UploadEcgItem(
    val user_id: Int,
    val create_time: Long,
    val ecg_val: String,
)
