/*
 * Presents the values of a MapBuilder as a mutable collection view. It is not a set, so equal
 * values stored under different keys each count. Removing a value deletes its whole key slot in
 * the builder.
 */
package app.collections

internal class ValueCollection<V>(private val backing: MapBuilder<*, V>) :
    AbstractMutableCollection<V>() {

    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: V): Boolean {
        return backing.containsValue(element)
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<V> {
        return MapBuilder.ValueIterator(backing)
    }

    override fun remove(element: V): Boolean {
        backing.checkIsMutable()
        var args: V? = element
        // Search from the last slot backwards, skipping removed slots
        val index: Int = (backing.length - 1 downTo 0).firstOrNull { backing.hashes[it] >= 0 && backing.values!![it] == args } ?: -1
        return if (index < 0) false else {
            backing.removeKeyAt(index)
            true
        }
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }

    override val size: Int
        get() = backing.size
}
