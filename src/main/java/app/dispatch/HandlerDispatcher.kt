/*
 * Abstract base for main-thread dispatchers that also implement Delay. HandlerContext is one such
 * subtype, and it supplies the actual dispatching and scheduling.
 */
package app.dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * Main-thread [MainCoroutineDispatcher] that also supports [Delay].
 */
@OptIn(InternalCoroutinesApi::class)
public abstract class HandlerDispatcher : MainCoroutineDispatcher(), Delay {

    /**
     * Delegates straight to the default Delay implementation.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        super.invokeOnTimeout(timeMillis, block, context)
}
