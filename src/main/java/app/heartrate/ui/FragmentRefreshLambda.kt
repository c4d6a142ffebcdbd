/*
 * Reloads the fragment's heart data whenever it receives a new date range; the passed range itself
 * is ignored, and loadHeartData takes no arguments.
 */
package app.heartrate.ui

import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.heartrate.HeartRateDimFragment
import kotlin.jvm.internal.Lambda

class FragmentRefreshLambda(private val fragment: HeartRateDimFragment) :
    Lambda<Unit>(1), Function1<StartEndTimeBean, Unit> {
    override fun invoke(p1: StartEndTimeBean) {
        fragment.loadHeartData()
    }
}
