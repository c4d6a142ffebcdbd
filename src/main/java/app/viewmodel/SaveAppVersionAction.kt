/*
 * Handles a server response: when its code is 200 or 1034, it stores the installed app's version
 * name in preferences as the last reported version.
 */
package app.viewmodel

import app.device2.AppPreferences
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.ui.MainActivity

internal class SaveAppVersionAction(private val activity: MainActivity) : Function1<BaseResp, Unit> {
    override fun invoke(it: BaseResp) {
        val resp = it
        if (resp.code == 200 || resp.code == 1034) {
            // Flags 0 request no extra package details, since only versionName is read.
            val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
            val versionName = info.versionName
            AppPreferences.lastAppVersionPref = versionName
        }
    }
}
