package com.velraro.watch.utils

import androidx.databinding.a_2

/** Writes this text to the app's debug log. */
fun String.logd() {
    a_2.f(this)
}
