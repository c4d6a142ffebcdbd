/*
 * Wraps a MutableStateFlow behind StateFlow by delegation, so its value cannot be set through this
 * object. b forwards to e_2.b.
 */
package app.flow

import app.lanvoro.e_2
import kotlinx.coroutines.channels.BufferOverflow
import kotlin.coroutines.CoroutineContext
import mf.j_2

class ReadonlyStateFlow<T>(flow: MutableStateFlow<T>) : StateFlow<T> by flow, j_2<T> {

    override fun b(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): Flow<T> =
        e_2.b(this, context, capacity, onBufferOverflow)

}
