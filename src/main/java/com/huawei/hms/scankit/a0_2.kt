package com.huawei.hms.scankit

/** A helper of the app's camera code under its compiled name (no Huawei SDK code). */
object a0_2 {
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
