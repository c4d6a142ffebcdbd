/*
 * Holds a volatile _state that stateUpdater can change atomically. Renaming the field breaks the
 * updater, which finds it by the name "_state".
 */
package app.flow

import mf.b_2
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class SharedFlowSlot : b_2<SharedFlowImpl<*>>() {
    /**
     * SharedFlow的流状态
     */
    @JvmField
    @Volatile
    var _state: Any? = null

    companion object {
        @JvmField
        val stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SharedFlowSlot::class.java, Any::class.java, "_state")
    }

    /**
     * Takes the slot only when _state is null, setting it to af.e_2.z and returning true; a slot
     * that is already set returns false.
     */
    override fun a(flow: SharedFlowImpl<*>): Boolean {
        return if (_state != null) {
            false
        } else {
            _state = af.e_2.z
            true
        }
    }

}
