/*
 * LitePal-persisted app list for one userId, held as one String.
 */
package com.velraro.watch.model.db.config

import org.litepal.crud.LitePalSupport

class AppListConfig: LitePalSupport() {
    var userId: Int = 0
    var appList: String = ""
    var isUpload: Boolean = false
}
