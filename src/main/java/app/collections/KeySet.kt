/*
 * Presents the keys of a MapBuilder as a mutable set view. Reads and clear go to the builder and
 * adds throw. Removing a key drops its whole slot, so the key's value goes with it.
 */
package app.collections

internal class KeySet<E>(private val backing: MapBuilder<E, *>) : AbstractMutableSet<E>() {
    override fun add(element: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean {
        return backing.containsKey(element)
    }

    override val size: Int
        get() = backing.size

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<E> {
        return MapBuilder.KeyIterator(backing)
    }

    override fun remove(element: E): Boolean {
        backing.checkIsMutable()
        // A negative index means the key is absent, so the call returns false and the map is
        // untouched.
        val removalKeyIndex: Int = backing.findKey(element)
        if (removalKeyIndex < 0) return false
        backing.removeKeyAt(removalKeyIndex)
        return true
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // Checking first makes bulk removal respect the builder's mutability even when nothing
        // matches.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
