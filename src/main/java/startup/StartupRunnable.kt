package startup

import androidx.core.app.NotificationManagerCompat
import app.viewmodel.NotificationListenerTip
import com.velraro.watch.ui.MainActivity

/**
 * Work MainActivity posts to run once its first frame is up. [kind] 3: when the app may not yet
 * read notifications (needed to forward them to the watch), the tip that leads to the system
 * setting is shown.
 */
class StartupRunnable(private val activity: MainActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isFinishing || activity.isDestroyed) return
        when (kind) {
            3 -> {
                val enabled = NotificationManagerCompat.getEnabledListenerPackages(activity)
                    .contains(activity.packageName)
                if (!enabled) {
                    NotificationListenerTip(activity).show()
                }
            }
        }
    }
}
