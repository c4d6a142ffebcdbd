/*
 * Exposes a MapBuilder's entries as a mutable set view that holds no data of its own. Size,
 * emptiness, membership and iteration are read from the backing builder, while add and addAll
 * throw. Removal first checks that the builder is mutable, then finds the entry's key and deletes
 * its slot, so changes made through the set show up in the map at once.
 */
package app.collections

internal class EntrySet<K, V>(private val backing: MapBuilder<K, V>) :
    AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() {
        backing.clear()
    }

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        return backing.containsAllEntries(elements)
    }

    override val size: Int
        get() = backing.size

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean {
        return backing.containsEntry(element)
    }

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean {
        backing.checkIsMutable()
        // A negative index means the key is absent. When the key is found, the value test below
        // still applies: with the map holding a=1, removing the entry a=2 finds a but returns
        // false and leaves the map unchanged.
        val index: Int = backing.findKey(element.key)
        if (index < 0) return false
        // Only remove when the stored value matches the entry's value too
        if (backing.values!![index] != element.value) return false
        backing.removeKeyAt(index)
        return true
    }

    override fun isEmpty(): Boolean {
        return backing.isEmpty()
    }

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
        return MapBuilder.EntryIterator(backing)
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        // The check runs before the inherited bulk removal, so it applies even when no element
        // would be removed.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
