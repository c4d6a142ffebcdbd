/*
 * A centred dialog that points the user to the system's notification listener settings. OK opens
 * that settings screen, and Cancel does nothing more here. The title, message and cancel text come
 * from the activity's string resources.
 */
package app.viewmodel

import android.content.Intent
import android.provider.Settings
import android.view.Gravity
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.MainActivity
import dialog.CommonDialog

class NotificationListenerTip(private val activity: MainActivity) : CommonDialog(activity) {

    override fun getTitle(): String {
        return activity.getString(R.string.title_notification_tip)
    }

    override fun getMessage(): String {
        return activity.getString(R.string.desc_notification_tip)
    }

    override fun onOk() {
        activity.startActivity(Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS))
    }

    override fun onCancel() {
    }

    override fun getCancelText(): String {
        return activity.getString(R.string.cancel)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }
}
