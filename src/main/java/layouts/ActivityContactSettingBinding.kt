package layouts

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_contact_setting (root LinearLayout; children fl_add_contact (FrameLayout), fl_back (FrameLayout), recycle_view (RecyclerView)).
 */
class ActivityContactSettingBinding(
    private val rootView: LinearLayout,
    @JvmField val flAddContact: FrameLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val recycleView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
