/*
 * A progression with step 1 in which every range whose first is above its last is empty, and all
 * such empty ranges are equal.
 */
package range

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    override fun isEmpty(): Boolean {
        return this.first > this.last
    }

    override fun equals(other: Any?): Boolean {
        if (other is IntRange) {
            return if (isEmpty() && other.isEmpty()) {
                true
            } else first == other.first && last == other.last
        }
        return false
    }

    /**
     * Empty ranges share the hash -1 to match equals. Otherwise IntRange(2, 5) hashes to 31*2+5 =
     * 67.
     */
    override fun hashCode(): Int {
        return if (isEmpty()) {
            -1
        } else 31 * first + last
    }

    override fun toString(): String {
        return "$first..$last"
    }

    companion object {
        val EMPTY = IntRange(1, 0)
    }
}
