package callback

import app.helpers.DebugLog

/**
 * Receives the profile the watch reports ([0C,…] → UserBean) while the profile screen is open;
 * the screen keeps the server's copy, so the watch's one is only logged.
 */
class ListenCallback : BleCallback<Any?> {
    override fun onResult(result: Any?) {
        DebugLog.f("listenUserInfo-->$result")
    }
}
