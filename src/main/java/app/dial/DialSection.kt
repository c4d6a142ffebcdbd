/*
 * Wraps any object as a header row or an item row for a sectioned list. The header flag picks the
 * view type, and together with the wrapped object it defines equality and the hash.
 */
package app.dial

import com.chad.library.adapter.base.entity.SectionEntity

class DialSection (
    val obj: Any,  // 数据源
    override val isHeader: Boolean // 是否是头部分类
): SectionEntity {
    /**
     * Fixed negative types keep header rows apart from item rows.
     */
    override val itemType: Int
        get() = if(isHeader) -99 else -100

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DialSection) {
            return false
        }
        if (isHeader != other.isHeader) {
            return false
        }
        return obj == other.obj
    }

    override fun hashCode(): Int {
        // Uses the same inputs as equals, so equal sections hash alike.
        return (if (isHeader) 1 else 0) * 31 + obj.hashCode()
    }

    override fun toString(): String {
        return "DialSection(isHeader=$isHeader, obj=$obj)"
    }
}
