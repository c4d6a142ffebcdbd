/*
 * List item holding a day count and its step records, reported as item type 2.
 */
package app.stepinfo

import com.chad.library.adapter.base.entity.MultiItemEntity

data class StepBottomMultipleEntity(val days:Int,
val list:List<ActualStepInfo>):MultiItemEntity{

    override val itemType: Int
        get() = 2
}
