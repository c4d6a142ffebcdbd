/*
 * A check listener for the HRV switch on AutoTestSettingActivity: it saves the new checked state
 * as a preference and then tells the activity to send its HRV settings.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;

import kotlin.jvm.internal.Intrinsics;
import app.device2.AppPreferences;

public final class AutoTestCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final AutoTestSettingActivity activity;

    public AutoTestCheckListener2(AutoTestSettingActivity autoTestSettingActivity) {
        this.activity = autoTestSettingActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        AutoTestSettingActivity autoTestSettingActivity = this.activity;
        int i = AutoTestSettingActivity.RESULT_OK_CODE;
        Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
        AppPreferences appPreferences = AppPreferences.instance;
        appPreferences.getClass();
        // The preference at properties index 45 is written before sendHrvSettings runs, so
        // anything that reads it during the send sees the new checked state.
        AppPreferences.autoTestHrvFeaturePref.setValue(appPreferences, AppPreferences.properties[45], z);
        // Runs on every toggle, whether the switch was turned on or off.
        autoTestSettingActivity.sendHrvSettings();
    }
}
