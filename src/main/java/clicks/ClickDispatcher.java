/*
 * Lets one click listener class serve several screens: the kind given at construction picks a
 * branch of onClick, which casts target to that screen's type and acts on it. Kinds 2, 4, 5 and
 * any unlisted value finish the screen, 0 opens the contact list, 1 opens a time picker, 3 opens
 * the step screen when allowed, and 6 saves the picked birthday. Kind and target must match, since
 * a target of another type makes the cast throw ClassCastException.
 */
package clicks;


import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.home.HomeFragment;
import app.login.ui.UpdateUserViewModel;
import app.device2.AppPreferences;
import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig;
import com.velraro.watch.ui.UiFlags;
import com.velraro.watch.ui.device.contacts.ContactSettingActivity;
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity;
import com.velraro.watch.ui.device.nfc.CardEditActivity;
import com.velraro.watch.ui.home.heartrate.HeartRateDescActivity;
import com.velraro.watch.ui.home.pressure.PressureDescActivity;
import com.velraro.watch.ui.home.step.StepActivity;
import com.velraro.watch.ui.login.BirthdaySettingActivity;
import com.velraro.watch.ui.sport.map.SportAmapActivity;

import viewmodel.ViewModelProviderHelper;
import ui.listeners.TimeSelectDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener shared by several screens; {@code kind} selects the action
 * and {@code target} is the screen it acts on.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;
    public ClickDispatcher(Object object, int kind) {
        this.target = object;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                ContactSettingActivity that = (ContactSettingActivity) target;
                // Throws for a null target, so each branch fails at once rather than deep inside
                // the screen's code.
                Intrinsics.checkNotNullParameter(that, "this$0");
                that.jumpToContactListActivity();
                break;
            }
            case 1: {
                DrinkWaterReminderActivity that = (DrinkWaterReminderActivity) target;
                Intrinsics.checkNotNullParameter(that, "this$0");
                // The dialog is shown first and only then preset to the reminder's stored end
                // time.
                TimeSelectDialog timePickDialog = new TimeSelectDialog(that);
                timePickDialog.show();
                DrinkWaterReminderConfig reminderConfig = that.reminderConfig;
                if (reminderConfig != null) {
                    timePickDialog.setSelectedTime(reminderConfig.getEndTime());
                } else {
                    // Reached only when reminderConfig was never set; the helper throws, so the
                    // throw null after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                break;
            }
            case 2: {
                CardEditActivity that = (CardEditActivity) target;
                Intrinsics.checkNotNullParameter(that, "this$0");
                that.finish();
                break;
            }
            case 3: {
                HomeFragment that = (HomeFragment) target;
                Intrinsics.checkNotNullParameter(that, "this$0");
                // The toast appears only when the device is disconnected and the connection check
                // is on; with the check off, the step screen opens even while disconnected.
                if (!that.bleConnection.connected && UiFlags.getCheckConnection()) {
                    Toast.makeText(that.requireContext(), R.string.please_connect_device_first, Toast.LENGTH_SHORT).show();
                } else {
                    that.startActivity(new Intent(that.requireContext(), StepActivity.class));
                }
                break;
            }
            case 4: {
                HeartRateDescActivity that = (HeartRateDescActivity) target;
                Intrinsics.checkNotNullParameter(that, "this$0");
                that.finish();
                break;
            }
            case 5: {
                PressureDescActivity that = (PressureDescActivity) target;
                Intrinsics.checkNotNullParameter(that, "this$0");
                that.finish();
                break;
            }
            case 6: {
                BirthdaySettingActivity that = (BirthdaySettingActivity) target;
                Intrinsics.checkNotNullParameter(that, "this$0");
                // A missing token falls back to an empty string rather than null before it is
                // passed to updateUser.
                String token = AppPreferences.INSTANCE.getToken();
                if (token == null) {
                    token = "";
                }
                // Each selected index must lie within its list, or get throws
                // IndexOutOfBoundsException.
                int year = that.years.get(that.selectedYearIndex).intValue();
                int month = that.months.get(that.selectedMonthIndex).intValue();
                int day = that.days.get(that.selectedDayIndex).intValue();
                // Month and day are zero-padded to two digits, the year is not: year 1990, month
                // 3, day 7 gives 1990-03-07, and month 12, day 25 gives 1990-12-25.
                String birthday = year + "-" +
                        (month < 10 ?
                                "0" + month :
                                String.valueOf(month))
                        + "-" +
                        (day < 10 ?
                                "0" + day :
                                String.valueOf(day));
                ((UpdateUserViewModel) ViewModelProviderHelper.get(that, UpdateUserViewModel.class)).updateUser(
                        token,
                        "birthday",
                        birthday
                );
                break;
            }
            // Catches every kind other than 0 to 6, so an unknown kind paired with any other
            // target type throws ClassCastException.
            default: {// SportAmapActivity
                SportAmapActivity that = (SportAmapActivity) target;
                Intrinsics.checkNotNullParameter(that, "this$0");
                that.finish();
                break;
            }
        }
    }
}
