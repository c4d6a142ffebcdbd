/*
 * Builds a sequence from a seed function and a step function: each new iterator calls
 * getInitialValue once, feeds each produced value to getNextValue, and stops at the first null.
 * Values are computed only when hasNext or next needs them.
 */
package sequence

public class GeneratorSequence<T: Any>(private val getInitialValue: () -> T?, private val getNextValue: (T) -> T?) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var nextItem: T? = null
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        private fun calcNext() {
            /**
             * 生成下一个结果
             */
            nextItem = when (nextState) {
                -2 -> getInitialValue()
                else -> getNextValue(nextItem!!)
            }
            // For example, seed 1 with a step that doubles values below 4 and otherwise returns
            // null yields 1, 2, 4.
            nextState = if (nextItem == null) 0 else 1
        }

        override fun next(): T {
            if (nextState < 0) calcNext()
            if (nextState == 0) throw NoSuchElementException()
            val result = nextItem
            nextState = -1
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) calcNext()
            return nextState == 1
        }
    }
}
