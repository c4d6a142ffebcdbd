package com.velraro.watch.model.db.config

import org.litepal.crud.LitePalSupport

/**
 * The timed heart-rate monitoring setting of one user: on/off and the interval in minutes.
 * One row per user, created on first use.
 */
class CaltaRoConfig : LitePalSupport() {
    var userId: Int = 0
    var isChecked: Boolean = false
    var frequency: Int = 0
}
