/*
 * Builds the fixed top list with two entries: incoming calls, then SMS. Each entry gets a
 * string-resource label, a drawable icon and a checked flag read from the saved package list.
 * Their package names are fixed identifiers, not installed apps, and the save step stores them in
 * the same comma list as real packages.
 */
package app.applist

import app.device2.WatchUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.AppInfo

class TopAppListLoader(private val viewModel: AppListViewModel) {
    fun load(): List<AppInfo> {
        val appListString = WatchUtils.getAppList()
        val list: MutableList<AppInfo> = ArrayList()
        val incallApp = AppInfo()
        incallApp.appName = viewModel.appContext.getString(R.string.push_incall_message)
        incallApp.packageName = "com.velraro.watch.incall"
        val drawable1 = viewModel.appContext.getDrawable(R.drawable.tel)
        incallApp.drawable = drawable1
        // The entry is checked only when this identifier is a whole token of the saved
        // comma-separated value.
        if (!appListString.split(",").contains("com.velraro.watch.incall")) {
            incallApp.isChecked = false
        } else {
            incallApp.isChecked = true
        }
        val smsApp = AppInfo()
        smsApp.appName = viewModel.appContext.getString(R.string.push_sms_message)
        smsApp.packageName = "com.velraro.watch.sms"
        val drawable2 = viewModel.appContext.getDrawable(R.drawable.info)
        smsApp.drawable = drawable2
        if (!appListString.split(",").contains("com.velraro.watch.sms")) {
            smsApp.isChecked = false
        } else {
            smsApp.isChecked = true
        }
        // This order is the display order, and the save step writes checked top entries in this
        // order.
        list.add(incallApp)
        list.add(smsApp)
        return list
    }
}
