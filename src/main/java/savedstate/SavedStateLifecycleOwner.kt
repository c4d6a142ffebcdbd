/*
 * Extends LifecycleOwner with access to a SavedStateRegistry.
 */
package savedstate

import androidx.lifecycle.LifecycleOwner

interface SavedStateLifecycleOwner : LifecycleOwner {
    fun getSavedStateRegistry(): androidx.savedstate.SavedStateRegistry
}
