/*
 * Coroutine exception handler that, on API 26 and 27 only, forwards each exception to the thread's
 * uncaught-exception pre-handler, obtained by reflection. The method lookup happens on first use
 * and its outcome is cached in preHandler.
 */
package app.dispatch

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

 class AndroidExceptionPreHandler
    : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // Holds this as a marker meaning "not looked up yet". Afterwards it holds the Method, or null
    // when the method is absent, is not public static, or the lookup threw.
    @Volatile
    private var preHandler: Any? = this
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The pre-handler is only forwarded to on API 26 and 27
        if (Build.VERSION.SDK_INT !in 26..27) return
        val preHandler = this.preHandler.let {
            if (it !== this) {
                return@let it as Method?
            }
            // Look up Thread.getUncaughtExceptionPreHandler() once and cache the result
            try {
                val preHandler = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
                val isPublicStatic = Modifier.isPublic(preHandler.modifiers) && Modifier.isStatic(preHandler.modifiers)
                val method = preHandler.takeIf { isPublicStatic }
                this.preHandler = method
                method
            } catch (ignored: Throwable) {
                this.preHandler = null
                null
            }
        }
        // The method is static, so it is invoked with a null receiver. A null result, or one that
        // is not an UncaughtExceptionHandler, is ignored.
        val handler = preHandler?.invoke(null)
        (handler as? Thread.UncaughtExceptionHandler)?.uncaughtException(Thread.currentThread(), exception)
    }
}
