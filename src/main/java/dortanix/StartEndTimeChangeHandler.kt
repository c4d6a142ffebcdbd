/*
 * Reloads the fragment's data on every time-range change; the bean's own values are not read here.
 */
package dortanix

import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.sport.record.DortaNixFragment

class StartEndTimeChangeHandler(private val fragment: DortaNixFragment) : (StartEndTimeBean) -> Unit {
    override fun invoke(timeBean: StartEndTimeBean) {
        fragment.loadData()
    }
}
