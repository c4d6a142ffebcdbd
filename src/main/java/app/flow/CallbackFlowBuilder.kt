/*
 * Wraps a suspend block that runs on a q_2 scope as a flow and adds a check after the block
 * finishes. e rebuilds it with a new context, capacity and overflow policy while keeping the same
 * block.
 */
package app.flow

import kf.q_2
import kotlinx.coroutines.channels.BufferOverflow
import mf.e_2
import kotlin.coroutines.CoroutineContext

class CallbackFlowBuilder<T>(
    val collectBlock2: suspend q_2<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(collectBlock2, context, capacity, onBufferOverflow) {

    override  suspend fun collectTo(scope: q_2<T>) {
        collectBlock(scope)
        // If f() is false after the block returns, error throws IllegalStateException with a
        // message asking for awaitClose at the end of the block.
        if (!scope.f()) {
            error(
                "'awaitClose { yourCallbackOrListener.cancel() }' should be used in the end of callbackFlow block.\n" +
                        "Otherwise, a callback/listener may leak in case of external cancellation.\n" +
                        "See callbackFlow API documentation for the details."
            )
        }
    }

    override fun e(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): e_2<T> {
        return CallbackFlowBuilder(collectBlock2, context, capacity, onBufferOverflow)
    }

}
