/*
 * Pushes a new dial list into the activity's adapter. An empty list clears it and shows a no-data
 * view whose click switches to tab 0.
 */
package app.garnevik

import bindings.DialCategoryBinding
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.ui.device.daldedor.category.GarneVikActivity

class DialListObserver(private val activity: GarneVikActivity) :
    Function1<List<DialBean>, Unit> {
    override fun invoke(dialsNew: List<DialBean>) {
        if (dialsNew.isEmpty()) {
            activity.adapter.setList(null)
            // The RecyclerView is passed only for layout params, and false leaves the view
            // unattached, since setEmptyView places it.
            val v = activity.layoutInflater.inflate(
                R.layout.view_no_data,
                (activity.binding as DialCategoryBinding).recyclerView,
                false
            )
            v.setOnClickListener { activity.switchTab(0) }
            activity.adapter.setEmptyView(v)
            activity.adapter.isUseEmpty = true
        } else {
            activity.adapter.setList(dialsNew)
        }
    }
}
