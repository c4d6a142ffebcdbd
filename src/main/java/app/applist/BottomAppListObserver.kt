/*
 * Receives each bottomAppList value, stores it on the activity, shows it in the lower adapter and
 * dismisses the loading dialog if there is one.
 */
package app.applist

import com.velraro.watch.model.AppInfo
import com.velraro.watch.ui.device.notify.AppListActivity

class BottomAppListObserver(private val activity: AppListActivity) : (List<AppInfo>) -> Unit {
    override fun invoke(bottomDatas: List<AppInfo>) {
        activity.mBottomAppList = bottomDatas
        activity.mBottomAdapter.setList(activity.mBottomAppList)
        activity.loadingDialog?.dismiss()
    }
}
