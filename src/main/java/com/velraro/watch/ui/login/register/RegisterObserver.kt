/*
 * Wraps a one-argument function as an androidx Observer and forwards every emitted value to it.
 * equals and hashCode delegate to that function, so adapters built around the same function are
 * equal.
 */
package com.velraro.watch.ui.login.register

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData observer.
class RegisterObserver constructor(private val function: Function1<Any?, Unit>) : Observer<Any?> ,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        if (other is FunctionAdapter && this is Observer<*> && other is Observer<*>) {
            val function1 = function
            val adapter =
                other
            return function1 == adapter.getFunctionDelegate()
        }
        return false
    }

    /**
     * Matches equals, since both depend only on the wrapped function.
     */
    override fun hashCode(): Int {
        return function.hashCode()
    }
}
