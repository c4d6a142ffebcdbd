/*
 * Reloads the fragment's data whenever the date range changes; the passed range bean itself is not
 * read.
 */
package bloodpressure

import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.bloodpressure.BloodPressureFragment

internal class BloodPressureRangeLambda(private val fragment: BloodPressureFragment) : (StartEndTimeBean?) -> Unit {
    override fun invoke(bean: StartEndTimeBean?) {
        fragment.loadData()
    }
}
