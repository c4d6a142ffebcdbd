/*
 * A lazy map: each iterator takes source elements one at a time and applies transform inside next,
 * so hasNext never calls transform and null results pass through unchanged.
 */
package sequence

class MappingSequence<T0, R>(sequence: Sequence<T0>, transformer: (T0) -> R) : Sequence<R> {
    private val source: Sequence<T0>
    private val transform: (T0) -> R
    override fun iterator(): Iterator<R> {
        return MappingIterator()
    }
    private inner class MappingIterator : Iterator<R> {
        val iterator = source.iterator()
        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }

        override fun next(): R {
            return transform(iterator.next())
        }
    }

    init {
        this.source = sequence
        this.transform = transformer
    }
}
