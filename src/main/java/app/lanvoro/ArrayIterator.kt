/*
 * Read-only forward iterator over an array, moving a cursor from zero up to the array size.
 */
package app.lanvoro

import java.util.NoSuchElementException

class ArrayIterator<T>(val array: Array<T>):Iterator<T>{
    var position = 0

    override fun hasNext(): Boolean {
        return position < array.size
    }

    override fun next(): T {
        try {
            return array[position++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undo the increment so a failed next() leaves position at array.size and hasNext()
            // stays false.
            position--
            throw NoSuchElementException(e.message)
        }
    }

    fun remove() {
        throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
