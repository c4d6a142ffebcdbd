package app.dispatch

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * Dispatches coroutines onto [handler]'s thread (the main thread for the app's main dispatcher).
 * With [invokeImmediately], a coroutine already on that thread runs at once instead of being
 * posted.
 */
@OptIn(InternalCoroutinesApi::class)
class HandlerContext(
    @JvmField val handler: Handler,
    private val name: String? = null,
    private val invokeImmediately: Boolean = false
) : HandlerDispatcher() {

    override val immediate: HandlerContext
        get() = if (invokeImmediately) this else HandlerContext(handler, name, true)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    /** Resumes [continuation] on the handler's thread after [timeMillis]; cancelling removes it. */
    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        val block = DispatchRunnable(continuation, this)
        handler.postDelayed(block, timeMillis.coerceAtMost(MAX_DELAY))
        continuation.invokeOnCancellation(RemoveCallbacksAction(this, block))
    }

    override fun toString(): String =
        name ?: handler.toString().let { if (invokeImmediately) "$it.immediate" else it }

    override fun equals(other: Any?): Boolean =
        other is HandlerContext && other.handler === handler && other.invokeImmediately == invokeImmediately

    override fun hashCode(): Int = System.identityHashCode(handler) xor if (invokeImmediately) 1231 else 1237

    private companion object {
        /** Handler.postDelayed overflows past this many milliseconds. */
        const val MAX_DELAY = Long.MAX_VALUE / 2
    }
}
