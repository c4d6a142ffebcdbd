package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_unit_setting (root LinearLayout; children fl_back (FrameLayout), rl_metric_english_unit (RelativeLayout), rl_temperature_unit (RelativeLayout), tv_metric_english_unit (TextView), tv_temperature_unit (TextView)).
 */
class UnitSettingBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val rlMetricEnglishUnit: RelativeLayout,
    @JvmField val rlTemperatureUnit: RelativeLayout,
    @JvmField val tvMetricEnglishUnit: TextView,
    @JvmField val tvTemperatureUnit: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
