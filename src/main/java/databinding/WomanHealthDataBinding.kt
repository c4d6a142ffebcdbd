package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_woman_health_data (root LinearLayout; children fl_back (FrameLayout), rl_duration_last (RelativeLayout), rl_end_menstruation_date (RelativeLayout), rl_menstruation_last (RelativeLayout), tv_duration_last (TextView), tv_end_menstruation_date (TextView), tv_menstruation_last (TextView)).
 */
class WomanHealthDataBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val rlDurationLast: RelativeLayout,
    @JvmField val rlEndMenstruationDate: RelativeLayout,
    @JvmField val rlMenstruationLast: RelativeLayout,
    @JvmField val tvDurationLast: TextView,
    @JvmField val tvEndMenstruationDate: TextView,
    @JvmField val tvMenstruationLast: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
