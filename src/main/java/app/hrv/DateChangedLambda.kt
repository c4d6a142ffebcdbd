/*
 * Reloads the given HRV fragment on every time-range change and ignores the range passed in.
 */
package app.hrv

import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.hrv.HrvDimFragment

class DateChangedLambda(private val fragment: HrvDimFragment) : (StartEndTimeBean) -> Unit {
    override fun invoke(p1: StartEndTimeBean) {
        fragment.loadData()
    }
}
