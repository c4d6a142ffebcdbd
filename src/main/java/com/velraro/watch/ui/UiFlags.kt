package com.velraro.watch.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

object UiFlags {

    @JvmField
    var flagOne: Boolean = false

    @JvmField
    var flagTwo: Boolean = false

    @JvmField
    var flagThree: Boolean = false

    // Observer that forwards each change to a function; two wrappers are equal when they wrap the same function
    internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
        FunctionAdapter {

        override fun onChanged(value: Any?) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            // Matches any Observer that is also a FunctionAdapter wrapping an equal function, so
            // separate wrappers of one function compare equal.
            return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
        }

        /**
         * Hashes the wrapped function so equal wrappers hash alike.
         */
        override fun hashCode(): Int {
            return function.hashCode()
        }

        override val functionDelegate: Function<*>
            get() = function
    }
}
