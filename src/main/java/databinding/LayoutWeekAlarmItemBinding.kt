package databinding

import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.layout_week_alarm_item (root RelativeLayout; children tv_label (TextView)).
 */
class LayoutWeekAlarmItemBinding(
    private val rootView: RelativeLayout,
    @JvmField val tvLabel: TextView
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView
}
