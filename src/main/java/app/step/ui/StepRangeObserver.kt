/*
 * Range observer that ignores its argument and reads fragment.timeRange instead. When that range
 * is set, it asks StepViewModel to load local step data between its start and end times; a null
 * range does nothing.
 */
package app.step.ui

import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.step.StepDimFragment
import viewmodel.ViewModelProviderHelper

class StepRangeObserver(val fragment: StepDimFragment) :
    (StartEndTimeBean?) -> Unit {
    override fun invoke(p1: StartEndTimeBean?) {
        val range = fragment.timeRange.value
        range?.let {
            val startTime = it.startTime
            val endTime = it.endTime
            val vm = ViewModelProviderHelper.getViewModel(fragment, StepViewModel::class.java)
            vm.getLocalStepData(
                startTime,
                endTime
            )
        }

    }
}
