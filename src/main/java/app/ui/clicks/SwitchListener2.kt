package app.ui.clicks

import android.widget.CompoundButton
import app.device2.AppPreferences

/**
 * The device tab's low-battery alert switch: the choice is kept in lowBatteryTipPref.
 */
class SwitchListener2 : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppPreferences.lowBatteryTipPref = isChecked
    }
}
