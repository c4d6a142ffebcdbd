package app.helpers

import android.util.Log

/** The app's debug logger; callers across the app write their trace lines through it. */
object DebugLog {

    private const val TAG = "VelraroWatch"

    @JvmStatic
    fun f(message: String?) {
        Log.d(TAG, message ?: "null")
    }

    @JvmStatic
    fun log(message: String?) {
        f(message)
    }

    @JvmStatic
    fun debug(message: String?) {
        f(message)
    }

    @JvmStatic
    fun logValue(prefix: String?, value: Any?) {
        f(prefix + value)
    }

    @JvmStatic
    fun log(prefix: String?, value: Any?) {
        f(prefix + value)
    }

    @JvmStatic
    fun logMessage(prefix: String?, message: String?) {
        f(prefix + message)
    }
}
