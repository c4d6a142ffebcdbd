/*
 * mapNotNull chains a lazy map with a filter dropping nulls; toList drains a sequence eagerly.
 */
package sequence

public fun <T, R> mapNotNull(sequence: Sequence<T>, transform: (T) -> R): FilteringSequence<R> {
    val r=MappingSequence(sequence,transform)
    return FilteringSequence(r,NullPredicate)
}
/**
 * 返回包含该序列所有元素的[List]。
 */
public fun <T> toList(sequence: Sequence<T>): List<T> {
    val list = ArrayList<T>()
    for (item in sequence) {
        list.add(item)
    }
    // Zero or one element gives an immutable list; more returns the ArrayList itself.
    return when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list
    }
}
