/*
 * A lazy filter over another sequence: each iterator pulls source elements only as needed and
 * keeps those for which sendWhen returns false, since expected is fixed to false. hasNext and next
 * share one look-ahead slot, so calling hasNext repeatedly never skips elements.
 */
package sequence

public class FilteringSequence<T>(sequence: Sequence<T>, sendWhen: (T) -> Boolean) : Sequence<T> {
    private val source: Sequence<T>
    private val sendWhen: (T) -> Boolean
    private val expected: Boolean

    /** 迭代器*/
    override fun iterator(): Iterator<T> {
       return FilteringIterator()
    }

    private inner class FilteringIterator : Iterator<T> {
        private val iterator = source.iterator()

        private var state = -1 // -1 表示待计算，0 表示已结束，1 表示有下一个元素
        private var nextItem: T? = null

        private fun computeNext() {
            while (iterator.hasNext()) {
                val element: T = iterator.next()
                // With NullPredicate over a, null, b this keeps a and b.
                if (sendWhen(element) == expected) {
                    nextItem = element
                    state = 1
                    return
                }
            }
            state = 0
            return
        }

        /** 如果迭代有更多的元素，则返回true。 */
        override fun hasNext(): Boolean {
            if (state == -1)
                computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1)
                computeNext()
            if (state == 0)
                throw NoSuchElementException()
            val result = nextItem
            nextItem = null
            // Resetting to -1 makes the next call fetch a fresh element.
            state = -1
            return result as T
        }
    }

    /**
     * 创建一个序列，该序列返回原始序列的所有元素
     *
     * 并决定通过给定的“sendWhen”函数是否返回这些元素
     */
    init {
        this.expected = false
        this.source = sequence
        this.sendWhen = sendWhen
    }
}
