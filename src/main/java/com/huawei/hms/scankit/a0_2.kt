package com.huawei.hms.scankit

import java.text.SimpleDateFormat
import java.util.Date

/** The app's date-format helper under its compiled name (no Huawei SDK code). */
object a0_2 {
    /** label only names the expression for the compiled null check. */
    @JvmStatic
    fun b(timeMillis: Long, format: SimpleDateFormat, label: String): String = format.format(Date(timeMillis))

    /** The name of a camera's 1-based internal state (as CameraX's Camera2CameraImpl states are compiled), for its log. */
    @JvmStatic
    fun e(state: Int): String = when (state) {
        1 -> "INITIALIZED"
        2 -> "PENDING_OPEN"
        3 -> "OPENING"
        4 -> "OPENED"
        5 -> "CLOSING"
        6 -> "REOPENING"
        7 -> "RELEASING"
        8 -> "RELEASED"
        else -> "null"
    }
}
