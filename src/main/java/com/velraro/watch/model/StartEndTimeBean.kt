/*
 * Immutable value pair of Long start and end times, compared by value.
 */
package com.velraro.watch.model

data class StartEndTimeBean(
    val startTime :Long,
    val endTime :Long
)
