/*
 * Reloads the fragment's data whenever its time range changes; the new range, even a null one, is
 * ignored here.
 */
package oxygen

import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.oxygen.OxygenDimFragment

class OnTimeRangeChanged(private val fragment: OxygenDimFragment) :
    (StartEndTimeBean?) -> Unit {
    override fun invoke(it: StartEndTimeBean?) {
        fragment.requestData()
    }
}
