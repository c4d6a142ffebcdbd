/*
 * Adapts the fragment's time-range callback: the new range passed in is ignored, and requestData
 * is simply called again.
 */
package app.home.pressure

import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.pressure.PressureDimFragment

class PressureRefreshLambda(
    val fragment: PressureDimFragment
) : (StartEndTimeBean) -> Unit {
    override operator fun invoke(bean: StartEndTimeBean) {
        fragment.requestData()
    }
}
