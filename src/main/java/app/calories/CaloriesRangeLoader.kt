package app.calories

import app.step.ui.GetLocalStepDataContinuation
import app.step.ui.StepViewModel
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.calories.CaloriesFragment
import viewmodel.getViewModel

class CaloriesRangeLoader(val fragment: CaloriesFragment) : (StartEndTimeBean) -> Unit {
    /**
     * Ignores the emitted bean and reloads step data for the fragment's current range. Does
     * nothing while the range is unset.
     */
    override fun invoke(it: StartEndTimeBean) {
        fragment.timeRange.value?.let { timeRange ->
            val vm = fragment.getViewModel(StepViewModel::class.java)
            vm.launch(GetLocalStepDataContinuation(vm, timeRange.startTime, timeRange.endTime, null))
        }
    }
}
