package app.sedentary

import android.widget.CompoundButton
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity

/**
 * The sedentary reminder switch: keeps the loaded config's on/off in step with the switch; the
 * config is saved when OK is tapped.
 */
class SedentarySwitchChangeListener(private val activity: SedentaryReminderActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.config?.isChecked = isChecked
    }
}
