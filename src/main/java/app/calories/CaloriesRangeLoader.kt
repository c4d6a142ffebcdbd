/*
 * Calls getLocalStepData on the fragment's StepViewModel with the start and end of
 * fragment.timeRange.value. The StartEndTimeBean argument is not read, and a null range requests
 * nothing.
 */
package app.calories

import app.step.ui.StepViewModel
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.calories.CaloriesFragment
import viewmodel.ViewModelProviderHelper

class CaloriesRangeLoader(val fragment: CaloriesFragment) : (StartEndTimeBean) -> Unit {
    override fun invoke(it: StartEndTimeBean) {
        fragment.timeRange.value?.let { timeRange ->
            val vm = ViewModelProviderHelper.getViewModel(fragment, StepViewModel::class.java)
            vm.getLocalStepData(timeRange.startTime, timeRange.endTime)
        }
    }
}
