/*
 * Reloads the fragment's data whenever a new time range arrives; it ignores the range values
 * themselves.
 */
package app.dortanix

import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.dortanix.DortaNixFragment

class DortaNixRefreshAction(private val fragment: DortaNixFragment) :
    Function1<StartEndTimeBean, Unit> {

    override fun invoke(it: StartEndTimeBean) {
        fragment.loadData()
    }

}
