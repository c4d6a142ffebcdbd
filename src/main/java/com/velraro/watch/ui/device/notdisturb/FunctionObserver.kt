/*
 * Wraps a lambda as a LiveData Observer that passes each value to it. It counts as equal to any
 * Observer that is also a FunctionAdapter whose delegate equals the same function, and hashCode
 * comes from that function.
 */
package com.velraro.watch.ui.device.notdisturb

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        this.function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
