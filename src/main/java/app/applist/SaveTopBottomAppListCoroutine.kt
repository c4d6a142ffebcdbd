/*
 * Saves which apps are switched on. The package names of the checked entries, top list first, are
 * joined with commas and written to the current user's AppListConfig row. The user is read from
 * JSON in AppPreferences. If there is no stored user, nothing is written.
 */
package app.applist

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.AppInfo
import com.velraro.watch.model.db.config.AppListConfig
import com.velraro.watch.network.bean.User
import org.litepal.LitePal

class SaveTopBottomAppListCoroutine(
    private val topDatas: List<AppInfo>,
    private val bottomDatas: List<AppInfo>
) {
    fun save() {
        // Commas go only between names. For example, checked top [a.b] and checked bottom [c.d,
        // e.f] give "a.b,c.d,e.f". Unchecked entries add nothing.
        val sb = StringBuilder()
        for (appInfo in topDatas) {
            if (appInfo.isChecked) {
                if (sb.isEmpty()) {
                    sb.append(appInfo.packageName)
                } else {
                    sb.append(",").append(appInfo.packageName)
                }
            }
        }
        for (appInfo in bottomDatas) {
            if (appInfo.isChecked) {
                if (sb.isEmpty()) {
                    sb.append(appInfo.packageName)
                } else {
                    sb.append(",").append(appInfo.packageName)
                }
            }
        }
       val userInfoJson2 = AppPreferences.instance.userInfo2
        val user: User? = if (userInfoJson2.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userInfoJson2)
        // Without a user there is no userId to look up, so the selection is dropped.
        if (user  == null) {
            return
        }
        // Appending "" passes the id as a string query argument. The first matching row is changed
        // and saved back.
        val listConfig =
            LitePal.where("userId == ?", user.id.toString() + "").findFirst(
                AppListConfig::class.java
            )
        listConfig.appList = sb.toString()
        listConfig.save()
    }



}
