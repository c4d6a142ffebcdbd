/*
 * Wraps a Marker value whose toString prints Empty[marker].
 */
package coroutines

import markers.Marker

class EmptyValue(value: Marker){

    @JvmField val value: Any = value

    override fun toString(): String {
        return "Empty[" + value + ']'
    }

}
