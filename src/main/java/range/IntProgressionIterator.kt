/*
 * Iterates Ints from first to finalElement by step.
 */
package range

class IntProgressionIterator(first: Int, val finalElement: Int, val step: Int) :
    IntIterator() {
    var notFinished = if (step > 0) first <= finalElement else first >= finalElement
    var next = if (notFinished) first else finalElement

    override fun hasNext(): Boolean {
        return notFinished
    }

    /**
     * finalElement must be reachable from first in whole steps. For example, 1, 3, 1 yields 1, 2
     * and 3. With 5, 3, 1 the iterator is empty from the start, next is 3, and nextInt throws.
     */
    override fun nextInt(): Int {
        val value = next
        if (value == finalElement) {
            if (!notFinished) {
                throw NoSuchElementException()
            }
            notFinished = false
        } else {
            next += step
        }
        return value
    }
}
