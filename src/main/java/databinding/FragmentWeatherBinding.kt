package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_weather_setting (root LinearLayout; children common_switch (SwitchCompat), fl_back (FrameLayout), rl_temperature_unit (RelativeLayout), tvTemperatureUnit (TextView)).
 */
class FragmentWeatherBinding(
    private val rootView: LinearLayout,
    @JvmField val commonSwitch: SwitchCompat,
    @JvmField val flBack: FrameLayout,
    @JvmField val rlTemperatureUnit: RelativeLayout,
    @JvmField val tvTemperatureUnit: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** Name app.weather uses for the switch. */
    val weatherSwitch: SwitchCompat get() = commonSwitch
}
