/*
 * Like the other multi-case click listener in this package, one onClick picks a branch from caseId
 * and casts target to the screen that branch expects. The branches close or replace screens, open
 * a start-time picker, switch the prayer tab, start or stop a manual measurement, and open a sport
 * record screen. The heart rate and pressure branches keep their running state in the clicked
 * view's selected flag, flipping it after each action so the next click does the opposite. Any
 * caseId other than 0 to 7 runs the default branch.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.contacts.ContactSettingActivity;
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.prayer.PrayerActivity;
import com.velraro.watch.ui.home.heartrate.HeartRateActivity;
import com.velraro.watch.ui.home.pressure.PressureActivity;
import com.velraro.watch.ui.login.BirthdaySettingActivity;
import com.velraro.watch.ui.login.SexSettingActivity;
import com.velraro.watch.ui.sport.record.DortaNixActivity;

import com.velraro.watch.databinding.ActivityHeartrateBinding;
import com.velraro.watch.databinding.PressureBinding;
import kotlin.jvm.internal.Intrinsics;
import ui.listeners.WaterStartTimePicker;
import app.sport.SportTypeFragment;

// Click handlers for several screens; caseId selects which one runs on target.
public final class SettingsClickListener implements View.OnClickListener {
    /**
     * 0 to 7 pick a named branch; any other value runs default, which expects a SportTypeFragment
     * target.
     */
    public final int caseId;
    /**
     * Must be an instance of the type cast in the chosen branch, or the first click throws
     * ClassCastException.
     */
    public final Object target;

    public SettingsClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                AutoTestSettingActivity autoTestSettingActivity = (AutoTestSettingActivity) this.target;
                int i = AutoTestSettingActivity.RESULT_OK_CODE;
                Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
                // Same action as case 0 of ActivityClickListener2, so either listener can be
                // attached to the interval control.
                autoTestSettingActivity.showBodyTemperatureIntervalPicker();
                return;
            case 1:
                ContactSettingActivity contactSettingActivity = (ContactSettingActivity) this.target;
                int i2 = ContactSettingActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(contactSettingActivity, "this$0");
                // Only closes the contact screen; nothing is saved here.
                contactSettingActivity.finish();
                return;
            case 2:
                DrinkWaterReminderActivity drinkWaterReminderActivity = (DrinkWaterReminderActivity) this.target;
                int i3 = DrinkWaterReminderActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(drinkWaterReminderActivity, "this$0");
                WaterStartTimePicker waterStartTimePicker = new WaterStartTimePicker(drinkWaterReminderActivity);
                // The picker is shown before config is checked, so a null config throws while the
                // dialog is already open.
                waterStartTimePicker.show();
                DrinkWaterReminderConfig drinkWaterReminderConfig = drinkWaterReminderActivity.reminderConfig;
                if (drinkWaterReminderConfig != null) {
                    // Preloads the picker with the stored start time from the reminder config.
                    waterStartTimePicker.setStartTime(drinkWaterReminderConfig.getStartTime());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
            case 3:
                CardBgShowActivity cardBgShowActivity = (CardBgShowActivity) this.target;
                int i4 = CardBgShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cardBgShowActivity, "this$0");
                // Passes the fixed value 9 to selectBackground, next to the 8 used by the other
                // listener's case 3.
                cardBgShowActivity.selectBackground(9);
                return;
            case 4:
                PrayerActivity prayerActivity = (PrayerActivity) this.target;
                int i5 = PrayerActivity.TAB_PRAYER;
                Intrinsics.checkNotNullParameter(prayerActivity, "this$0");
                // Switches to the compass tab and redraws. This is the counterpart of setting tab
                // 0 in ActivityClickListener2's case 4.
                prayerActivity.currentTab = prayerActivity.TAB_COMPASS;
                prayerActivity.updateTabs();
                return;
            case 5:
                HeartRateActivity heartRateActivity = (HeartRateActivity) this.target;
                int i6 = HeartRateActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(heartRateActivity, "this$0");
                // The view's selected state means a manual test is running. Selected takes the
                // stop path and unselected takes the start path.
                if (view.isSelected()) {
                    // Sends stop (last argument 0) for type 0, then cancels the countdown and
                    // hides the animation.
                    heartRateActivity.heartRateController.setHandleTest(0, 0);
                    ((ActivityHeartrateBinding) heartRateActivity.getBinding()).btnStartHandleTest.setText(heartRateActivity.getString(R.string.start_handle_test));
                    heartRateActivity.countDownTimer.cancel();
                    ((ActivityHeartrateBinding) heartRateActivity.getBinding()).countDownTime.setText(heartRateActivity.getString(R.string.rest_time));
                    ((ActivityHeartrateBinding) heartRateActivity.getBinding()).ivAnimation.setVisibility(4);
                    // All three period fragments reload so a reading taken during the test shows
                    // up at once.
                    heartRateActivity.dayFragment.refreshData();
                    heartRateActivity.weekFragment.refreshData();
                    heartRateActivity.monthFragment.refreshData();
                } else {
                    // Sends start (last argument 1) for type 0, starts the countdown and shows the
                    // animation.
                    heartRateActivity.heartRateController.setHandleTest(0, 1);
                    ((ActivityHeartrateBinding) heartRateActivity.getBinding()).btnStartHandleTest.setText(heartRateActivity.getString(R.string.stop_handle_test));
                    heartRateActivity.countDownTimer.start();
                    ((ActivityHeartrateBinding) heartRateActivity.getBinding()).ivAnimation.setVisibility(0);
                }
                // Flipping happens after the branch ran, so the flag now matches the test state
                // just set.
                view.setSelected(!view.isSelected());
                return;
            case 6:
                PressureActivity pressureActivity = (PressureActivity) this.target;
                int i8 = PressureActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(pressureActivity, "this$0");
                if (view.isSelected()) {
                    // Same stop pattern as heart rate, but it passes the activity's measureType
                    // instead of a fixed 0.
                    pressureActivity.measureManager.setHandleTest(pressureActivity.measureType, 0);
                    ((PressureBinding) pressureActivity.getBinding()).tvTest.setText(pressureActivity.getString(R.string.start_handle_test));
                    pressureActivity.handleTestTimer.cancel();
                    ((PressureBinding) pressureActivity.getBinding()).tvCountdown.setText(pressureActivity.getString(R.string.rest_time));
                    ((PressureBinding) pressureActivity.getBinding()).layoutTesting.setVisibility(4);
                    pressureActivity.dayFragment.refreshData();
                    pressureActivity.weekFragment.refreshData();
                    // Refreshes day, week and month views after stopping so new pressure data
                    // appears.
                    pressureActivity.monthFragment.refreshData();
                } else {
                    // Start path: sends 1 for the current measureType and shows the testing
                    // layout.
                    pressureActivity.measureManager.setHandleTest(pressureActivity.measureType, 1);
                    ((PressureBinding) pressureActivity.getBinding()).tvTest.setText(pressureActivity.getString(R.string.stop_handle_test));
                    pressureActivity.handleTestTimer.start();
                    ((PressureBinding) pressureActivity.getBinding()).layoutTesting.setVisibility(0);
                }
                // The selected flag is flipped last, keeping it in step with the test state.
                view.setSelected(!view.isSelected());
                return;
            case 7:
                BirthdaySettingActivity birthdaySettingActivity = (BirthdaySettingActivity) this.target;
                int i10 = BirthdaySettingActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(birthdaySettingActivity, "this$0");
                birthdaySettingActivity.startActivity(new Intent(birthdaySettingActivity, SexSettingActivity.class));
                // Finishing the birthday screen after starting the sex screen keeps it out of the
                // back stack, so Back does not return to it.
                birthdaySettingActivity.finish();
                return;
            default:
                SportTypeFragment sportTypeFragment = (SportTypeFragment) this.target;
                SportTypeFragment.Companion companion = SportTypeFragment.Companion;
                Intrinsics.checkNotNullParameter(sportTypeFragment, "this$0");
                // Opens the record screen with sportType under KEY_SPORT_TYPE. Unlike the
                // sport-start branch in the other listener, it does not check location permission
                // first.
                Intent intent = new Intent(sportTypeFragment.getActivity(), DortaNixActivity.class);
                intent.putExtra("KEY_SPORT_TYPE", sportTypeFragment.sportType);
                sportTypeFragment.startActivity(intent);
                return;
        }
    }
}
