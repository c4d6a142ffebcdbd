/*
 * Adapts a Kotlin function to a LiveData Observer, passing each onChanged value to it. equals and
 * hashCode go by the wrapped function, so two wrappers of the same function count as the same
 * observer.
 */
package app.ui.clicks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(val function: Function1<T, Unit>) : Observer<T>,
    FunctionAdapter {

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        if (`function` == (other as FunctionAdapter).getFunctionDelegate()) {
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        return this.`function`.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return `function`
    }

    override fun onChanged(t: T) {
        this.`function`.invoke(t)
    }
}
