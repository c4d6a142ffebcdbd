/*
 * Receives each topAppList value, stores it on the activity and shows it in the upper adapter.
 * Unlike the bottom observer, it leaves the loading dialog open.
 */
package app.applist

import com.velraro.watch.model.AppInfo
import com.velraro.watch.ui.device.notify.AppListActivity

class TopAppListObserver(private val activity: AppListActivity) : (List<AppInfo>) -> Unit {
    override fun invoke(topDatas: List<AppInfo>) {
        activity.mTopAppList = topDatas
        activity.mTopAdapter.setList(activity.mTopAppList)
    }
}
