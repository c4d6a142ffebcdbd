/*
 * Every iterator() call returns the same wrapped iterator, so elements are consumed once.
 */
package sequence

// 将给定的迭代器包装为序列
public class IteratorSequence(val iterator: Iterator<Any>) : Sequence<Any> {
    override fun iterator(): Iterator<Any> =iterator
}
