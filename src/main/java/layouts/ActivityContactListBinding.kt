package layouts

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_contact_list (root LinearLayout; children fl_back (FrameLayout), recycle_view (RecyclerView), tv_ok (TextView)).
 */
class ActivityContactListBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val recycleView: RecyclerView,
    @JvmField val tvOk: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
