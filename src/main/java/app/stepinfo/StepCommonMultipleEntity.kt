/*
 * List item with a resource id, a name and a value text, reported to multi-type adapters as item
 * type 1.
 */
package app.stepinfo

import com.chad.library.adapter.base.entity.MultiItemEntity

data class StepCommonMultipleEntity(val resId: Int,
                                    val name: String,
                                    val value: String) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}
