/*
 * Writes the new checked state of the pressure auto-test switch into AppPreferences and then calls
 * the activity's sendPressureSettings.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.device2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;

// Stores the switch state in the preferences and refreshes the screen.
public final class AutoTestCheckListener3 implements CompoundButton.OnCheckedChangeListener {
    public final AutoTestSettingActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AutoTestSettingActivity activity = this.activity;
        int resultOkCode = AutoTestSettingActivity.RESULT_OK_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        AppPreferences prefs = AppPreferences.instance;
        prefs.getClass();
        // The value is stored through the preference delegate, using the property entry at index
        // 46, before sendPressureSettings is called.
        AppPreferences.autoTestPressureFeaturePref.setValue(prefs, AppPreferences.properties[46], isChecked);
        activity.sendPressureSettings();
    }

    public AutoTestCheckListener3(AutoTestSettingActivity autoTestSettingActivity) {
        this.activity = autoTestSettingActivity;
    }
}
