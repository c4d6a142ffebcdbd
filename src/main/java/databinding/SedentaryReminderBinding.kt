package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_sedentary_reminder (root LinearLayout; children common_switch (SwitchCompat), fl_back (FrameLayout), rl_end_time (RelativeLayout), rl_interval (RelativeLayout), rl_not_disturb_end_time (RelativeLayout), rl_not_disturb_start_time (RelativeLayout), rl_start_time (RelativeLayout), rl_step_threshold (RelativeLayout), tv_end_time (TextView), tv_interval (TextView), tv_not_disturb_end_time (TextView), tv_not_disturb_start_time (TextView), tv_ok (TextView), tv_start_time (TextView), tv_step_threshold (TextView)).
 */
class SedentaryReminderBinding(
    private val rootView: LinearLayout,
    @JvmField val commonSwitch: SwitchCompat,
    @JvmField val flBack: FrameLayout,
    @JvmField val rlEndTime: RelativeLayout,
    @JvmField val rlInterval: RelativeLayout,
    @JvmField val rlNotDisturbEndTime: RelativeLayout,
    @JvmField val rlNotDisturbStartTime: RelativeLayout,
    @JvmField val rlStartTime: RelativeLayout,
    @JvmField val rlStepThreshold: RelativeLayout,
    @JvmField val tvEndTime: TextView,
    @JvmField val tvInterval: TextView,
    @JvmField val tvNotDisturbEndTime: TextView,
    @JvmField val tvNotDisturbStartTime: TextView,
    @JvmField val tvOk: TextView,
    @JvmField val tvStartTime: TextView,
    @JvmField val tvStepThreshold: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** Short names used by app.sedentary for the same views. */
    val b: SwitchCompat get() = commonSwitch
    val j: TextView get() = tvEndTime
    val k: TextView get() = tvInterval
    val l: TextView get() = tvNotDisturbEndTime
    val m: TextView get() = tvNotDisturbStartTime
    val o: TextView get() = tvStartTime
    val p: TextView get() = tvStepThreshold
}
