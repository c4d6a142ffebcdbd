/*
 * Routes a click to one of eight actions, chosen by the action code given at construction, on a
 * target cast in each case to the screen type that case needs. It is the counterpart of
 * ActivityClickListener3 for the same screens: for the HRV picker it does the same thing, for
 * do-not-disturb it sets the end time, and for the heart-rate and pressure charts it steps the
 * period forward. After a forward step it compares the shown day with today and turns "next" off
 * once today is reached. The other cases edit a card name, save a height in centimetres, close a
 * screen, or stop recording a workout.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.device2.AppPreferences;
import app.helpers.ExifHelper;
import app.location.LocationBridge;
import app.login.ui.UpdateUserViewModel;
import app.ui.clicks.DateTextHelper;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.location.FusedLocationProviderClient;
import ui.listeners.EndTimePickerDialog;

import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity;
import com.velraro.watch.ui.device.nfc.CardEditActivity;
import com.velraro.watch.ui.device.nfc.EditCardNameActivity;
import com.velraro.watch.ui.home.bloodpressure.BloodPressureActivity;
import com.velraro.watch.ui.home.heartrate.HeartRateDimFragment;
import com.velraro.watch.ui.home.pressure.PressureDimFragment;
import com.velraro.watch.ui.login.HeightEnSettingActivity;
import com.velraro.watch.ui.sport.map.StartSportActivity;

import viewmodel.ViewModelProviderHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import databinding.SportStartBinding;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

// Shared click listener for several screens; action selects the handler.
public final class DateAndSportClickListener implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own cases, and any other value reaches the default case, which
     * expects a StartSportActivity.
     */
    public final int action;
    /**
     * Cast in each case to the type that case needs; a mismatched action and target type throws
     * ClassCastException when clicked.
     */
    public final Object target;

    public DateAndSportClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AutoTestSettingActivity autoTestSettingActivity = (AutoTestSettingActivity) this.target;
                int resultOkCode = AutoTestSettingActivity.RESULT_OK_CODE;
                // Same action as case 0 of ActivityClickListener3: opens the HRV interval picker
                // on the auto-test screen.
                Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
                autoTestSettingActivity.showHrvIntervalPicker();
                return;
            }
            // Opens the picker for the end of the do-not-disturb period
            case 1: {
                DrinkWaterReminderActivity drinkWaterReminderActivity = (DrinkWaterReminderActivity) this.target;
                int defaultIndex = DrinkWaterReminderActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(drinkWaterReminderActivity, "this$0");
                EndTimePickerDialog endTimePickerDialog = new EndTimePickerDialog(drinkWaterReminderActivity);
                endTimePickerDialog.show();
                // The dialog is already showing when a null reminderConfig makes the helper throw
                // UninitializedPropertyAccessException.
                DrinkWaterReminderConfig drinkWaterReminderConfig = drinkWaterReminderActivity.reminderConfig;
                if (drinkWaterReminderConfig != null) {
                    endTimePickerDialog.setTime(drinkWaterReminderConfig.getNotDisturbEndTime());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
            }
            case 2: {
                CardEditActivity cardEditActivity = (CardEditActivity) this.target;
                int defaultIndex = CardEditActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(cardEditActivity, "this$0");
                // The current card name goes along as the "cardName" extra, and the edited result
                // comes back to CardEditActivity's onActivityResult under REQUEST_EDIT_NAME.
                Intent intent = new Intent(cardEditActivity, EditCardNameActivity.class);
                intent.putExtra("cardName", cardEditActivity.cardName);
                cardEditActivity.startActivityForResult(intent, cardEditActivity.REQUEST_EDIT_NAME);
                return;
            }
            case 3: {
                BloodPressureActivity bloodPressureActivity = (BloodPressureActivity) this.target;
                int initialValue = BloodPressureActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(bloodPressureActivity, "this$0");
                bloodPressureActivity.finish();
                return;
            }
            // Moves the shown month/week/day one step forward; disables "next" once today is reached
            case 4: {
                HeartRateDimFragment heartRateDimFragment = (HeartRateDimFragment) this.target;
                HeartRateDimFragment.Companion factory = HeartRateDimFragment.Companion;
                Intrinsics.checkNotNullParameter(heartRateDimFragment, "this$0");
                // Unlike the back handler, this case does not touch "next" before moving; it can
                // only disable it, at the end.
                String dateType = heartRateDimFragment.dateType;
                if (dateType != null) {
                    int hashCode = dateType.hashCode();
                    if (hashCode != 99228) {
                        if (hashCode != 3645428) {
                            if (hashCode == 104080000 && dateType.equals("month")) {
                                // One month forward; Calendar.add rolls the year and clamps a day
                                // 31 to the end of a shorter month.
                                heartRateDimFragment.calendar.add(Calendar.MONTH, 1);
                                TextView textView = heartRateDimFragment.getBinding().dateTv;
                                DateTextHelper.setDateText(heartRateDimFragment.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> mutableLiveData = heartRateDimFragment.dateRangeLiveData;
                                MonthRangeUtils.setMonthRange(heartRateDimFragment.calendar, "calendar.time", mutableLiveData);
                            }
                        } else if (dateType.equals("week")) {
                            // Seven days forward on DAY_OF_MONTH keeps the weekday and rolls
                            // across month and year ends.
                            heartRateDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
                            TextView textView = heartRateDimFragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(heartRateDimFragment.calendar, "calendar.time", textView);
                            MutableLiveData<StartEndTimeBean> mutableLiveData = heartRateDimFragment.dateRangeLiveData;
                            WeekRangeUtils.setWeekRange(heartRateDimFragment.calendar, "calendar.time", mutableLiveData);
                        }
                    } else if (dateType.equals("day")) {
                        heartRateDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
                        TextView textView = heartRateDimFragment.getBinding().dateTv;
                        ExifHelper.setCalendarText(heartRateDimFragment.calendar, "calendar.time", textView);
                        MutableLiveData<StartEndTimeBean> mutableLiveData = heartRateDimFragment.dateRangeLiveData;
                        DayRangeUtils.setDayRange(heartRateDimFragment.calendar, "calendar.time", mutableLiveData);
                    }
                }
                // This check runs whatever dateType is, including null or unknown values where the
                // calendar did not move, so a click can still turn "next" off.
                Calendar today = Calendar.getInstance();
                Date curTime = today.getTime();
                Intrinsics.checkNotNullExpressionValue(curTime, "cal.time");
                // yyyyMMdd lists digits from year down to day, so comparing the eight-digit
                // numbers as ints orders calendar days correctly and ignores time of day. Both
                // dates are formatted in the device's default time zone, so they compare on the
                // same basis.
                String curText = new SimpleDateFormat("yyyyMMdd").format(curTime);
                Intrinsics.checkNotNullExpressionValue(curText, "str");
                int curDate = Integer.parseInt(curText);
                Date newTime = heartRateDimFragment.calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(newTime, "calendar.time");
                String newText = new SimpleDateFormat("yyyyMMdd").format(newTime);
                Intrinsics.checkNotNullExpressionValue(newText, "str");
                int newDate = Integer.parseInt(newText);
                app.helpers.DebugLog.f("curDate=" + curDate + ",newDate=" + newDate);
                // Using >= turns "next" off on today itself and also when a month or week step
                // lands past today.
                if (newDate >= curDate) {
                    heartRateDimFragment.getBinding().next.setEnabled(false);
                }
                return;
            }
            // Moves the shown month/week/day one step forward; disables "next" once today is reached
            case 5: {
                PressureDimFragment pressureDimFragment = (PressureDimFragment) this.target;
                PressureDimFragment.Companion companion2 = PressureDimFragment.Companion;
                Intrinsics.checkNotNullParameter(pressureDimFragment, "this$0");
                String dateType = pressureDimFragment.dateType;
                if (dateType != null) {
                    int hashCode = dateType.hashCode();
                    if (hashCode != 99228) {
                        if (hashCode != 3645428) {
                            if (hashCode == 104080000 && dateType.equals("month")) {
                                pressureDimFragment.calendar.add(Calendar.MONTH, 1);
                                // Only the pressure month step calls moveToTodayInCurrentMonth
                                // after adding the month. It runs before the label and the range
                                // are built, so both reflect any change it makes to the calendar.
                                DateTextHelper.moveToTodayInCurrentMonth(pressureDimFragment.calendar);
                                TextView textView = pressureDimFragment.getBinding().dateTv;
                                DateTextHelper.setDateText(pressureDimFragment.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> mutableLiveData = pressureDimFragment.timeRange;
                                MonthRangeUtils.setMonthRange(pressureDimFragment.calendar, "calendar.time", mutableLiveData);
                            }
                        } else if (dateType.equals("week")) {
                            pressureDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
                            TextView textView = pressureDimFragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(pressureDimFragment.calendar, "calendar.time", textView);
                            MutableLiveData<StartEndTimeBean> mutableLiveData = pressureDimFragment.timeRange;
                            WeekRangeUtils.setWeekRange(pressureDimFragment.calendar, "calendar.time", mutableLiveData);
                        }
                    } else if (dateType.equals("day")) {
                        pressureDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
                        TextView textView = pressureDimFragment.getBinding().dateTv;
                        ExifHelper.setCalendarText(pressureDimFragment.calendar, "calendar.time", textView);
                        MutableLiveData<StartEndTimeBean> mutableLiveData = pressureDimFragment.timeRange;
                        DayRangeUtils.setDayRange(pressureDimFragment.calendar, "calendar.time", mutableLiveData);
                    }
                }
                // Same today check as in the heart-rate case, applied to this fragment's calendar
                // and its "next" button.
                Calendar today = Calendar.getInstance();
                Date curTime = today.getTime();
                Intrinsics.checkNotNullExpressionValue(curTime, "cal.time");
                String curText = new SimpleDateFormat("yyyyMMdd").format(curTime);
                Intrinsics.checkNotNullExpressionValue(curText, "str");
                int curDate = Integer.parseInt(curText);
                Date newTime = pressureDimFragment.calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(newTime, "calendar.time");
                String newText = new SimpleDateFormat("yyyyMMdd").format(newTime);
                Intrinsics.checkNotNullExpressionValue(newText, "str");
                int newDate = Integer.parseInt(newText);
                app.helpers.DebugLog.f("curDate=" + curDate + ",newDate=" + newDate);
                if (newDate >= curDate) {
                    pressureDimFragment.getBinding().next.setEnabled(false);
                }
                return;
            }
            // Converts the selected feet value to centimetres and saves it as the user's height
            case 6: {
                HeightEnSettingActivity heightEnSettingActivity = (HeightEnSettingActivity) this.target;
                int requestCode = HeightEnSettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(heightEnSettingActivity, "this$0");
                // With no stored token, an empty string is passed to updateUser rather than null.
                String token = AppPreferences.instance.getToken2();
                if (token == null) {
                    token = "";
                }
                // The left picker gives whole feet and the right picker's value is scaled by 0.1.
                // For example, left 5 and right 7 give 5.7.
                double heightFt = ((double) ((Number) heightEnSettingActivity.leftValues.get(heightEnSettingActivity.leftIndex)).intValue()) + (((double) ((Number) heightEnSettingActivity.rightValues.get(heightEnSettingActivity.rightIndex)).intValue()) * 0.1d);
                // 30.48 converts feet to centimetres, and the int cast truncates: 5.7 ft gives
                // 173.736, which is saved as 173 under the "height" field through this activity's
                // UpdateUserViewModel.
                int heightCm = (int) (30.48d * heightFt);
                app.helpers.DebugLog.f("heightFt=" + heightFt + ",heightCm=" + heightCm);
                ((UpdateUserViewModel) ViewModelProviderHelper.get(heightEnSettingActivity, UpdateUserViewModel.class)).updateUser(token, "height", String.valueOf(heightCm));
                return;
            }
            // Stops location updates and plays the closing animation
            default: {
                StartSportActivity startSportActivity = (StartSportActivity) this.target;
                int defaultValue = StartSportActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(startSportActivity, "this$0");
                // The recording flag is cleared before location updates stop and before the panel
                // animation starts.
                startSportActivity.isRecording = false;
                // The location client is held statically in LocationBridge and may be null; then
                // only the flag and the animation take effect.
                FusedLocationProviderClient locationClient = LocationBridge.locationClient;
                if (locationClient != null) {
                    locationClient.removeLocationUpdates(LocationBridge.locationCallback);
                }
                View controlPanel = ((SportStartBinding) startSportActivity.getBinding()).controlPanel;
                // animationClose2 must be set before this click. If it is null the helper throws,
                // but by then recording is already off and location updates removed.
                Animation animation = startSportActivity.animationClose2;
                if (animation != null) {
                    controlPanel.startAnimation(animation);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("animationClose2");
                    throw null;
                }
            }
        }
    }
}
