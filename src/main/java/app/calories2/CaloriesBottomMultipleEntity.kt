/*
 * Bottom row item for a multi-type list adapter, always item type 2.
 */
package app.calories2

import com.chad.library.adapter.base.entity.MultiItemEntity

//底部部分
data class CaloriesBottomMultipleEntity(
    val value: String
) : MultiItemEntity {
    override val itemType: Int
        get() = 2
}
