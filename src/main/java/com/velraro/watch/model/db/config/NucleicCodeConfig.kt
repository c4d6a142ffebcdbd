/*
 * LitePal-persisted text content for one userId, with an upload flag.
 */
package com.velraro.watch.model.db.config

import org.litepal.crud.LitePalSupport

class NucleicCodeConfig: LitePalSupport() {
    var userId: Int = 0
    var content: String = ""
    var isUpload: Boolean = false
}
