/*
 * Reacts to a date-range change by asking the sleep view model to load local sleep data for the
 * fragment's current range.
 */
package app.sleep

import viewmodel.ViewModelProviderHelper
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.sleep.SleepDimFragment

class DateRangeObserver(
    private val fragment: SleepDimFragment
) : (StartEndTimeBean?) -> Unit {
    override fun invoke(startEndTimeBean: StartEndTimeBean?) {
        // The passed bean is ignored and the range is read back from the fragment, so nothing
        // loads while that value is null.
        fragment.dateRangeData.value?.let { dateRangeData ->
            ViewModelProviderHelper.get(fragment, SleepViewModel::class.java).getLocalSleepData(
                dateRangeData.startTime,
                dateRangeData.endTime
            )
        }
    }
}
