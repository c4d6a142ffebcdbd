package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_qr_card (root LinearLayout; children fl_back (FrameLayout), tv_title (TextView), recycler_view (RecyclerView)).
 */
class ActivityQrCardBinding(
    @JvmField val flBack: FrameLayout,
    private val rootView: LinearLayout,
    @JvmField val tvTitle: TextView,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
