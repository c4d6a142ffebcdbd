package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_applist (root LinearLayout; children bottom_recycler_view (RecyclerView), fl_back (FrameLayout), top_recycler_view (RecyclerView)).
 */
class ActivityAppListBinding(
    private val rootView: LinearLayout,
    @JvmField val bottomRecyclerView: RecyclerView,
    @JvmField val flBack: FrameLayout,
    @JvmField val topRecyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
