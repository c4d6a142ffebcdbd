package callback

/**
 * Follows a chunked push to the watch (dial, dial background, QR code): start, progress in
 * percent, finish or error. The push tasks report the end as onComplete and a failed packet as
 * onFailed.
 */
interface PushDataCallback {
    fun onStart()

    fun onProgress(progress: Int)

    fun onFinish()

    fun onError(msg: String?)

    fun onComplete() = onFinish()

    fun onFailed() = onError("")
}
