package com.velraro.watch.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import java.io.Serializable

/**
 * A QR code card: its icon, name (string resource), the type number the watch knows it by, and the
 * code's text once the user has added one. Stored as JSON in the qrCode preference.
 */
data class QRCardEntity(
    @DrawableRes val imgRes: Int,
    @StringRes val txt: Int,
    val type: Int,
    var content: String? = null
) : Serializable
