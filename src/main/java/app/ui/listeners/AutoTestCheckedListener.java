/*
 * Saves the blood-pressure auto-test switch to app preferences and then has the settings screen
 * send its blood-pressure settings, so the stored flag changes before the send starts. It runs on
 * every change of the switch, including changes made by setChecked from code.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;

import app.device2.AppPreferences;

public final class AutoTestCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AutoTestSettingActivity activity;

    public AutoTestCheckedListener(AutoTestSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AutoTestSettingActivity activity = this.activity;
        AppPreferences preferences = AppPreferences.INSTANCE;
        AppPreferences.autoTestBloodPressureFeaturePref.setValue(preferences, AppPreferences.delegatedProperties[43], isChecked);
        activity.sendBloodPressureSettings();
    }
}
