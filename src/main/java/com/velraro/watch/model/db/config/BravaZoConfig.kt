/*
 * LitePal-persisted clock entry keyed by userId and clockId, holding label, on switch, time and
 * weekday flags.
 */
package com.velraro.watch.model.db.config

import org.litepal.crud.LitePalSupport

class BravaZoConfig: LitePalSupport() {
    var userId: Int = 0

    var clockId: Int = 0
    var label: String = ""
    var isChecked: Boolean = true
    /**
     * Stored as minutes past midnight, so the default value is 450.
     */
    var time = 60 * 7 + 30 // 默认7点30

    var isCheckedDay1 = false
    var isCheckedDay2 = false
    var isCheckedDay3 = false
    var isCheckedDay4 = false
    var isCheckedDay5 = false
    var isCheckedDay6 = false
    var isCheckedDay7 = false

    /**
     * Defaults to true while all seven day flags start false.
     */
    var isCheckedOnlyOnce = true
    var isUpload: Boolean = false
}
