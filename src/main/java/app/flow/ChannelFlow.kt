/*
 * Base for the flows here: stores the suspend block that runs on a q_2 scope and passes context,
 * capacity and overflow policy on to e_2.
 */
package app.flow

import kf.q_2
import kotlinx.coroutines.channels.BufferOverflow
import mf.e_2
import kotlin.coroutines.CoroutineContext

open class ChannelFlow<T> (
    @JvmField val collectBlock: suspend q_2<T>.() -> Unit,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : e_2<T>(context, capacity, onBufferOverflow) {

    final override fun toString(): String = "block[$collectBlock] -> ${super.toString()}"

}
