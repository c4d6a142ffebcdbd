/*
 * Applies a loaded CaltaRo config to the activity by storing it, then setting the heart switch and
 * the frequency field from it.
 */
package caltaro

import com.velraro.watch.model.db.config.CaltaRoConfig
import com.velraro.watch.ui.device.caltaro.CaltaRoActivity

class ConfigLoadedHandler(val activity: CaltaRoActivity) : Function1<CaltaRoConfig, Unit> {
    override fun invoke(caltaRoConfig: CaltaRoConfig) {
        // This is stored first because the next two lines read it back through activity.config.
        activity.config = caltaRoConfig
        activity.binding.heartSwitch.isChecked = activity.config.isChecked
        activity.binding.frequencyText.setText(activity.config.frequency.toString())
    }
}
