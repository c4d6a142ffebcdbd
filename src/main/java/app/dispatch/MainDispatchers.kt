/*
 * Builds asynchronous handlers for a Looper and creates a main-thread HandlerContext once, when
 * the file's top-level values are initialized. Messages from an async handler are not held back by
 * synchronization barriers.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Creates an asynchronous [Handler] for the given [Looper].
 */
fun Looper.asHandler(): Handler {
    // From API 28 on, the static Handler.createAsync is called by reflection with a null receiver.
    if (Build.VERSION.SDK_INT >= 28) {
        val method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
        return method.invoke(null, this) as Handler
    }

    // Older versions try the hidden constructor, whose third Boolean argument makes the handler
    // asynchronous.
    try {
        return Handler::class.java.getDeclaredConstructor(
            Looper::class.java,
            Handler.Callback::class.java,
            Boolean::class.javaPrimitiveType
        ).newInstance(this, null, true)
    } catch (ignored: NoSuchMethodException) {
        // No async constructor available: fall back to a plain Handler
        return Handler(this)
    }
}

@Volatile
private var choreographer: Choreographer? = null

/**
 * Any failure while building the main dispatcher leaves it null rather than throwing during
 * initialization.
 */
private val dispatcher: HandlerDispatcher? = try { HandlerContext(Looper.getMainLooper().asHandler()) } catch (e: Throwable) { null }
