package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_card_bag (root LinearLayout; children fl_back (FrameLayout), fl_card_add (FrameLayout), rv_card_bag (RecyclerView)).
 */
class ActivityCardBagBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val flCardAdd: FrameLayout,
    @JvmField val rvCardBag: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
