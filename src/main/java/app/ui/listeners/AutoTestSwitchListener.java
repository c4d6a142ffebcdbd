/*
 * Stores the auto-test heart switch state in AppPreferences and then has the activity send its
 * heart settings. The preference is written before sendHeartSettings runs, so the settings sent
 * reflect the new value.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.device2.AppPreferences;

import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AutoTestSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final AutoTestSettingActivity activity;

    public AutoTestSwitchListener(AutoTestSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AutoTestSettingActivity t = this.activity;
        int i = AutoTestSettingActivity.RESULT_OK_CODE;
        // Throws a NullPointerException if the listener was built with a null activity.
        Intrinsics.checkNotNullParameter(t, "this$0");

        AppPreferences preferences = AppPreferences.INSTANCE;
        AppPreferences.autoTestHeartFeature.setValue(preferences, AppPreferences.delegatedProperties[41], isChecked);
        t.sendHeartSettings();
    }

}
