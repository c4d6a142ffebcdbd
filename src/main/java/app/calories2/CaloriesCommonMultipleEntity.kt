/*
 * Regular row item for a multi-type list, holding an icon resource, an optional name and a value,
 * always item type 1.
 */
package app.calories2

import com.chad.library.adapter.base.entity.MultiItemEntity

//部分数据
data class CaloriesCommonMultipleEntity(
    val resId: Int,
    val name: String?,
    val value: String
) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}
