package bindings

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_dial_category (root LinearLayout; children fl_back (FrameLayout), category_tv (TextView), recycler_view (RecyclerView)).
 */
class DialCategoryBinding(
    @JvmField val flBack: FrameLayout,
    private val rootView: LinearLayout,
    @JvmField val categoryTv: TextView,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
