/*
 * Decides how one exception is recorded as suppressed on another, using an SDK level read once by
 * reflection when the nested object is first used.
 */
package app.exception

import android.os.Build
import throwable.ThrowableSuppressor

/**
 * 在 API 19+（或无法读取 SDK 版本时）使用内置的 [Throwable.addSuppressed]，否则交给父类处理。
 */
open class SuppressedExceptionHandler : ThrowableSuppressor() {

    object AndroidSdk {

        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT")[null].let {
                (it as? Int)
            }
        } catch (t: Throwable) {
            null
        }?.takeIf { it > 0 }
    }

    final override fun addSuppressed(cause: Throwable, suppressed: Throwable) {
        // A null level makes this comparison null rather than true, so an unknown SDK takes the
        // built-in path; only a known level below 19 reaches the parent.
        if (AndroidSdk.sdkInt?.let { it < Build.VERSION_CODES.KITKAT } != true) {
            cause.addSuppressed(suppressed)
        } else {
            super.addSuppressed(cause, suppressed)
        }
    }
}
