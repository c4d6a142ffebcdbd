package app.mine

import app.helpers.ExifHelper

/** Parses this JSON text (e.g. the stored user) as a T; null when it does not parse. */
inline fun <reified T> String.fromJson(): T? = try {
    ExifHelper.fromJson(T::class.java, this)
} catch (e: Exception) {
    null
}
