/*
 * Adapts a ContactListUpdater into a LiveData Observer that forwards each list to it. equals and
 * hashCode go by the wrapped function, so two wrappers around the same updater count as one
 * observer when an observer is added or removed.
 */
package clicks

import androidx.lifecycle.Observer
import com.velraro.watch.model.db.config.ContactData
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverWrapper constructor(function: ContactListUpdater) : Observer<List<ContactData>>, FunctionAdapter {
    private val function: (List<ContactData>) -> Unit = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: List<ContactData>) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override fun hashCode(): Int = function.hashCode()
}
