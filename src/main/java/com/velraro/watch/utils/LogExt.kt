package com.velraro.watch.utils

import app.helpers.DebugLog

/** Writes this text to the app's debug log. */
fun String.logd() {
    DebugLog.f(this)
}
