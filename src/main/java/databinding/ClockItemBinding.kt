package databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.layout_clock_item (root RelativeLayout; children common_switch (SwitchCompat), tv_des (TextView), tv_label (TextView), tv_time (TextView)).
 */
class ClockItemBinding(
    private val rootView: RelativeLayout,
    @JvmField val commonSwitch: SwitchCompat,
    @JvmField val tvDes: TextView,
    @JvmField val tvLabel: TextView,
    @JvmField val tvTime: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
