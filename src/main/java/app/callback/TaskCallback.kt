package app.callback

/**
 * Callback for one task's lifecycle; onProgress receives a plain integer progress value.
 */
interface TaskCallback {

    fun onStart()

    fun onFinish() {}

    fun onCanceled()

    fun onSuccess()

    fun onProgress(progress: Int)

    fun onFailure() {}

    /** The download failed (DownloadTask reports a failure through onFailed and onFailure). */
    fun onFailed() {}

    /** The download was paused. */
    fun onPaused() {}
}
