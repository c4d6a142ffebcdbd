package app.ui.clicks

import androidx.lifecycle.Observer
import app.lanvoro.FunctionAdapter

class FunctionObserver(val function: Function1<Any?, Unit>) : Observer<Any?>,
    FunctionAdapter {

    /**
     * Two wrappers of the same function count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        if (`function` == (other as FunctionAdapter).getFunctionDelegate()) {
            return true
        }
        return false
    }

    /**
     * Hashes the function, keeping it consistent with equals.
     */
    override fun hashCode(): Int {
        return this.`function`.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return `function`
    }

    override fun onChanged(t: Any?) {
        this.`function`.invoke(t)
    }
}
