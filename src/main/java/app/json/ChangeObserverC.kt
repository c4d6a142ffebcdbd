/*
 * Another lambda-backed Observer; onChanged simply invokes the stored callback.
 */
package app.json

import androidx.lifecycle.Observer

class ChangeObserverC<T>(private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        callback(t)
    }
}
