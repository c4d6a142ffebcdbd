/*
 * Builds the persistent notification that opens MainActivity, and checks whether this app is an
 * enabled notification listener. createNotification registers the channel first on Android O and
 * later, then builds the notification and returns it; posting it is left to the caller.
 */
package app.device2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.util.Strings
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.MainActivity

object NotificationHelper {

    fun createNotification(context: Context, content: String): Notification {
        // Channels exist only from API 26, and creating one with an ID that already exists does
        // not add a second, so registering on every build keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "CHANNEL_ID",
                "CHANNEL_NAME",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(notificationChannel)
        }

        val activityIntent = Intent(context, MainActivity::class.java)
        // API 31 and later reject a PendingIntent with no mutability flag, so FLAG_IMMUTABLE is
        // set there; older versions get no flags.
        val pendingIntentFlags = if (Build.VERSION.SDK_INT >= 31)
            PendingIntent.FLAG_IMMUTABLE
        else
            0
        val activityPendingIntent = PendingIntent.getActivity(
            context,
            0,
            activityIntent,
            pendingIntentFlags
        )

        val builder = NotificationCompat.Builder(context, "CHANNEL_ID")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(context.resources.getString(R.string.notification_title))
            .setContentText(content)
            .setContentIntent(activityPendingIntent)

        val notification = builder.build()
        // FLAG_NO_CLEAR stops the user's clear-all action from removing the notification.
        notification.flags = notification.flags or Notification.FLAG_NO_CLEAR

        return notification
    }

    fun isNotificationListenerEnabled(context: Context): Boolean {
        var ret = false
        // The setting lists enabled listener components as package/class names; matching
        // packageName plus a slash finds any component of this app, and null means none are
        // enabled.
        val str = Settings.Secure.getString(
            context.contentResolver,
            "enabled_notification_listeners"
        )
        Strings.logMessage("isHadNotificationServerPermission-->str=", str)
        if (str != null) {
            ret = str.contains(context.packageName + "/")
        }
        app.helpers.DebugLog.f("isHadNotificationServerPermission-->ret=" + ret + ",packageName=" + context.packageName)
        return ret
    }
}
