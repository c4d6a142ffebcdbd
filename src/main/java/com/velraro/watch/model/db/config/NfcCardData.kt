/*
 * LitePal-persisted NFC card entry, also Serializable so instances can go through Java object
 * serialization.
 */
package com.velraro.watch.model.db.config

import java.io.Serializable

import org.litepal.crud.LitePalSupport

class NfcCardData: LitePalSupport(), Serializable {
    var id:Long = 0
    var user_id: Int = 0
    var card_name: String = ""
    var nfc_card_uid: String = ""
    var bg_id:Int = 0
    var is_upload:Boolean = false
}
