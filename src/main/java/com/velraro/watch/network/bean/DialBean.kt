/*
 * Describes a downloadable dial; getFilePath turns its d_id into a file under the app's downloads
 * ota folder, creating that folder first so callers can write there, e.g. d_id 12 gives
 * ota/12_dial.bin.
 */
package com.velraro.watch.network.bean

import android.os.Environment
import com.velraro.watch.App
import java.io.File
import java.io.Serializable

data class DialBean(
    val bin_url: String,
    val charge: Int,
    val is_buy: Int,
    val d_id: Int,
    val dial_name: String,
    val dial_url: String,
    val down_num: Int,
    val price: String,
    val bin_size: Int,
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString skip it and
     * dial_type.
     */
    var is_install = 0
    var dial_type: String = ""
    fun getFileName() = "${d_id}_dial.bin"
    fun getFilePath(): String {
        val absolutePath = App.INSTANCE?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath
        val parent = "$absolutePath/ota/"
        val otaFileDir = File(parent)
        if (!otaFileDir.exists()) {
            otaFileDir.mkdirs()
        }
        return "$parent${getFileName()}"
    }
}
