package com.velraro.watch.model

import android.graphics.drawable.Drawable

/**
 * One row of the notification app list: an installed app (or the call / SMS pseudo entries) and
 * whether its notifications are pushed to the watch.
 */
class AppInfo {
    var appName: String = ""
    var packageName: String = ""
    var drawable: Drawable? = null
    var isChecked: Boolean = false

    override fun toString(): String =
        "AppInfo(appName=$appName, packageName=$packageName, isChecked=$isChecked)"
}
