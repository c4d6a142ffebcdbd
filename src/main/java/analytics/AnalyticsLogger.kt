package analytics

import android.os.Handler
import android.os.Looper
import app.helpers.DebugLog
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's sync event bus. Screens register themselves; the sync code posts an event name such
 * as "SYNC_HEART_DATA_SUCCESS" once it has stored the watch's records, and every registered
 * screen that has the matching no-argument method (syncHeartDataSuccess) has it called on the
 * main thread.
 */
object AnalyticsLogger {

    private val targets = CopyOnWriteArrayList<Any>()
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun register(target: Any) {
        if (!targets.contains(target)) targets.add(target)
    }

    @JvmStatic
    fun unregister(target: Any) {
        targets.remove(target)
    }

    @JvmStatic
    fun attach(target: Any) = register(target)

    @JvmStatic
    fun detach(target: Any) = unregister(target)

    /** "SYNC_BODY_TEMPERATURE_DATA_SUCCESS" -> "syncBodyTemperatureDataSuccess". */
    @JvmStatic
    fun methodName(event: String): String {
        val parts = event.lowercase(Locale.ENGLISH).split('_').filter { it.isNotEmpty() }
        if (parts.isEmpty()) return ""
        return parts.first() + parts.drop(1).joinToString("") { p ->
            p.replaceFirstChar { it.titlecase(Locale.ENGLISH) }
        }
    }

    @JvmStatic
    fun log(event: String) {
        val name = methodName(event)
        mainHandler.post {
            for (target in targets) {
                val method = target.javaClass.methods.firstOrNull { it.name == name && it.parameterTypes.isEmpty() }
                    ?: continue
                try {
                    method.invoke(target)
                } catch (e: Exception) {
                    DebugLog.f("AnalyticsLogger-->$name failed: $e")
                }
            }
        }
    }

    @JvmStatic
    fun post(event: String) = log(event)

    @JvmStatic
    fun logEvent(event: String) = log(event)

    @JvmStatic
    fun recordLog(event: String) = log(event)
}
