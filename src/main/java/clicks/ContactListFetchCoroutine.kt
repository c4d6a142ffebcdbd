/*
 * Reads and clears the current user's checked contacts in LitePal. fetchContactList loads them
 * into the view model's contacts LiveData, and deleteShownContacts removes the rows matched by the
 * same condition before the drag and swipe listeners save the list again.
 */
package clicks

import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.network.bean.User
import org.litepal.LitePal
import app.device2.AppPreferences
import app.device2.WatchUtils
import app.helpers.ExifHelper
import app.helpers.DebugLog

/** Deletes the rows fetchContactList loads: the stored user's checked contacts. */
fun deleteShownContacts() {
    val user = WatchUtils.getCurrentUser()
    // With no current user the argument becomes the string "null", so only rows whose userId
    // compares equal to it are deleted.
    LitePal.deleteAll(ContactData::class.java, "userId == ? and isChecked == 1", user?.id.toString())
}

suspend fun ContactSettingViewModel.fetchContactList() {
    val userData = AppPreferences.instance.getUserInfo2()
    // Missing or empty stored user JSON yields no user, and the function returns without changing
    // contacts.
    val user = if (userData.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java, userData)
    user ?: return
    val datas = LitePal.where("userId == ? and isChecked == 1", user.id.toString()).find(ContactData::class.java)
    DebugLog.logValue("ContactSettingViewModel-->getContactList datas.size=", datas.size)
    this.contacts.value = datas
}
