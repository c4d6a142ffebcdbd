package app.stepinfo

import com.chad.library.adapter.base.entity.MultiItemEntity as a_2

data class StepCommonMultipleEntity(val resId: Int,
                                    val name: String,
                                    val value: String) : a_2 {
    /**
     * Fixed at 1; must stay different from StepBottomMultipleEntity's 2.
     */
    override val itemType: Int
        get() = 1
}
