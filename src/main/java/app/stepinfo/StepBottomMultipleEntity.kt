package app.stepinfo

import com.chad.library.adapter.base.entity.MultiItemEntity as a_2

data class StepBottomMultipleEntity(val days:Int,
val list:List<ActualStepInfo>):a_2{

    /**
     * Fixed at 2; StepCommonMultipleEntity uses 1, so the two types stay distinct.
     */
    override val itemType: Int
        get() = 2
}
