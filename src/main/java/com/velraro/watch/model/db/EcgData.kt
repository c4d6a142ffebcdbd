/*
 * LitePal-persisted ECG record; each saved instance maps to one table row.
 */
package com.velraro.watch.model.db

import org.litepal.crud.LitePalSupport

class EcgData: LitePalSupport() {
        var user_id = 0
        var ecg_val = ""
        var create_time:Long = 0
        var is_upload:Boolean = false

}
