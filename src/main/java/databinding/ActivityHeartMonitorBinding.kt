package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_heart_monitor (root LinearLayout; children common_switch (SwitchCompat), fl_back (FrameLayout), rl_start_time (RelativeLayout), tv_frequency (TextView), tv_ok (TextView)).
 */
class ActivityHeartMonitorBinding(
    private val rootView: LinearLayout,
    @JvmField val commonSwitch: SwitchCompat,
    @JvmField val flBack: FrameLayout,
    @JvmField val rlStartTime: RelativeLayout,
    @JvmField val tvFrequency: TextView,
    @JvmField val tvOk: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The same views under the names the config handler and picker use. */
    val heartSwitch: SwitchCompat get() = commonSwitch
    val frequencyText: TextView get() = tvFrequency
}
