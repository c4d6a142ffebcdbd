/*
 * Stores a switch's new checked state as the blood-oxygen auto-test preference, then calls
 * sendBloodOxygenSettings on the owning settings activity, with the write always coming before
 * that call.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;

import app.device2.AppPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class AutoTestCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final AutoTestSettingActivity activity;

  public AutoTestCheckListener(AutoTestSettingActivity autoTestSettingActivity) {
    this.activity = autoTestSettingActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
    AutoTestSettingActivity autoTestSettingActivity = this.activity;
    int i = AutoTestSettingActivity.RESULT_OK_CODE;
    // Throws if the listener was built with a null activity, so nothing is stored in that case.
    Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
    AppPreferences appPreferences = AppPreferences.instance;
    appPreferences.getClass();
    AppPreferences.autoTestBloodOxygenFeaturePref.setValue(appPreferences, AppPreferences.properties[42], z);
    autoTestSettingActivity.sendBloodOxygenSettings();
  }
}
