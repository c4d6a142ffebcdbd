/*
 * Builds the lower list from the launcher activities of installed non-system apps. Each entry gets
 * a label, an icon and a checked flag taken from the saved comma-separated package list. The
 * PackageManager calls block, so BottomAppListFetcher runs this on Dispatchers.IO.
 */
package app.applist

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.device2.WatchUtils
import com.velraro.watch.model.AppInfo

class BottomAppListLoader(private val viewModel: AppListViewModel) {
    fun load(): List<AppInfo> {
        val appListString = WatchUtils.getAppList()
        val bottomList: MutableList<AppInfo> = ArrayList()
        val pack = viewModel.appContext.packageManager
        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
        // The result has one entry per launcher activity, so an app with two launcher activities
        // appears twice.
        val apps = pack.queryIntentActivities(mainIntent, 0)
        // walk backwards so that removing an entry does not skip the next one
        for (i in apps.indices.reversed()) {
            val resolveInfo = apps[i]
            try {
                val packageInfo = viewModel.appContext.packageManager.getPackageInfo(
                    resolveInfo.activityInfo.packageName, 0
                )
                // system apps are left out of the list
                val isSystemApp = packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM != 0
                if (isSystemApp) {
                    apps.remove(resolveInfo)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                apps.remove(resolveInfo)
            }
        }
        for (resolveInfo in apps) {
            val appInfo = AppInfo()
            appInfo.appName =
                resolveInfo.activityInfo.applicationInfo.loadLabel(viewModel.appContext.packageManager)
                    .toString()
            appInfo.packageName = resolveInfo.activityInfo.packageName
            appInfo.drawable = resolveInfo.activityInfo.loadIcon(viewModel.appContext.packageManager)
            // Only whole tokens match. For example, the saved value "a.b,c.d" checks c.d but not
            // c. A package that is not in the saved value shows as off.
            if (!appListString.split(",").contains(resolveInfo.activityInfo.packageName)) {
                appInfo.isChecked = false
            } else {
                appInfo.isChecked = true
            }
            bottomList.add(appInfo)
        }
        return bottomList
    }
}
