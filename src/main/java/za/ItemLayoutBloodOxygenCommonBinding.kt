package za

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.item_layout_blood_oxygen_common (root FrameLayout; children iv_icon (ImageView), tv_name (TextView), tv_value (TextView)).
 */
class ItemLayoutBloodOxygenCommonBinding(
    private val rootView: FrameLayout,
    @JvmField val ivIcon: ImageView,
    @JvmField val tvName: TextView,
    @JvmField val tvValue: TextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView
}
