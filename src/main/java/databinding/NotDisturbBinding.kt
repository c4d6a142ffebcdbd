package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_not_disturb (root LinearLayout; children common_switch (SwitchCompat), fl_back (FrameLayout), rl_end_time (RelativeLayout), rl_start_time (RelativeLayout), tv_end_time (TextView), tv_ok (TextView), tv_start_time (TextView)).
 */
class NotDisturbBinding(
    private val rootView: LinearLayout,
    @JvmField val commonSwitch: SwitchCompat,
    @JvmField val flBack: FrameLayout,
    @JvmField val rlEndTime: RelativeLayout,
    @JvmField val rlStartTime: RelativeLayout,
    @JvmField val tvEndTime: TextView,
    @JvmField val tvOk: TextView,
    @JvmField val tvStartTime: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** Names used by app.notdisturb for the same views. */
    val notDisturbSwitch: SwitchCompat get() = commonSwitch
    val startTimeText: TextView get() = tvStartTime
    val endTimeText: TextView get() = tvEndTime
}
