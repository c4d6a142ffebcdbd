package com.velraro.watch.model

/**
 * The device QR code's content: JSON {"mac": "...", "name": "..."} naming the watch to bind.
 * Gson fills the fields; a missing key leaves its field empty.
 */
class DeviceQrModel {
    var mac: String = ""
    var name: String = ""
}
