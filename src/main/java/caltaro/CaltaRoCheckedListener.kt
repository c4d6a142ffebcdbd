package caltaro

import android.widget.CompoundButton
import com.velraro.watch.ui.device.caltaro.CaltaRoActivity

/**
 * The heart-monitor switch: only the in-memory config changes; OK saves and sends it.
 */
class CaltaRoCheckedListener(private val activity: CaltaRoActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.config.isChecked = isChecked
    }
}
