package sequence

/**
 * An [Iterable] that iterates over the given [Sequence].
 */
class SequenceIterable(source: Sequence<Any>) : Iterable<Any> {

    /**
     * Each iteration calls source.iterator() afresh, so a single-use source stays single-use.
     */
    private val source8 = source
    /**
     * @return the [Iterator] of the wrapped [Sequence].
     */
    override fun iterator(): Iterator<Any> = source8.iterator()
}
