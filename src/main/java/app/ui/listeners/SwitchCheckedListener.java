/*
 * Handles two switches by index. Index 0 stores the body-temperature auto-test flag in preferences
 * and then has the settings screen send its body-temperature settings. Any other index sets the
 * checked state on the drink-water screen's reminder config.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.velraro.watch.model.db.config.DrinkWaterReminderConfig;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity;

import app.device2.AppPreferences;
import base.BaseActivity;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    /**
     * Typed as BaseActivity. Each branch casts it to the screen its index expects, and a mismatch
     * throws ClassCastException.
     */
    public final BaseActivity target;

    public SwitchCheckedListener(BaseActivity target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.index) {
            case 0: {
                AutoTestSettingActivity aTSA = (AutoTestSettingActivity)this.target;
                AppPreferences preferences = AppPreferences.INSTANCE;
                AppPreferences.autoTestBodyTemperatureFeaturePref.setValue(preferences, AppPreferences.delegatedProperties[44], isChecked);
                aTSA.sendBodyTemperatureSettings();
                return;
            }
            default: {
                DrinkWaterReminderActivity dWRA = (DrinkWaterReminderActivity)this.target;
                app.helpers.DebugLog.f("isChecked=" + isChecked);
                DrinkWaterReminderConfig drinkWaterReminderConfig = dWRA.reminderConfig;
                // Only the in-memory config changes here, and this handler neither saves it nor
                // sends anything to the device.
                drinkWaterReminderConfig.setChecked(isChecked);
                return;
            }
        }
    }
}
