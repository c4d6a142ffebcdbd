/*
 * Routes a click to one of eight screen actions, chosen by the action code given at construction,
 * and runs it on the target object stored with it. Each case casts target to one specific screen
 * type, so an action code paired with any other type throws ClassCastException when clicked.
 * Actions 0, 1, 4 and 5 pair with the same screens as DateAndSportClickListener: the same HRV
 * interval picker, the do-not-disturb start picker against its end picker, and stepping the shown
 * period back against stepping it forward. The other cases finish the screen or open the next one.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.helpers.ExifHelper;
import app.nfc.CardEditHelper;
import app.ui.clicks.DateTextHelper;
import kotlin.jvm.internal.Intrinsics;
import ui.listeners.StartTimePickerDialog;

import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity;
import com.velraro.watch.ui.device.nfc.CardEditActivity;
import com.velraro.watch.ui.device.qrcard.QRCardActivity;
import com.velraro.watch.ui.home.heartrate.HeartRateDimFragment;
import com.velraro.watch.ui.home.pressure.PressureDimFragment;
import com.velraro.watch.ui.login.HeightEnSettingActivity;
import com.velraro.watch.ui.login.WeightEnSettingActivity;
import com.velraro.watch.ui.mine.feedback.FeedBackTypeActivity;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;
import java.util.Calendar;

// Shared click listener for several screens; action selects the handler.
public final class ActivityClickListener3 implements View.OnClickListener {
    /**
     * Values 0 to 6 have their own cases, and every other value falls to the default case, which
     * expects a FeedBackTypeActivity as target.
     */
    public final int action;
    /**
     * Kept as Object so one listener class can serve screens of unrelated types; each case casts
     * it back to the type it needs.
     */
    public final Object target;

    public ActivityClickListener3(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                AutoTestSettingActivity autoTestSettingActivity = (AutoTestSettingActivity) this.target;
                int resultOkCode = AutoTestSettingActivity.RESULT_OK_CODE;
                // checkNotNullParameter throws at once if target was built as null, so the failure
                // appears here rather than inside the activity call.
                Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
                autoTestSettingActivity.showHrvIntervalPicker();
                return;
            }
            // Opens the picker for the start of the do-not-disturb period
            case 1: {
                DrinkWaterReminderActivity drinkWaterReminderActivity = (DrinkWaterReminderActivity) this.target;
                int defaultIndex = DrinkWaterReminderActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(drinkWaterReminderActivity, "this$0");
                StartTimePickerDialog startTimePickerDialog = new StartTimePickerDialog(drinkWaterReminderActivity);
                startTimePickerDialog.show();
                // The dialog is shown before its time is set, so a null reminderConfig makes the
                // Kotlin helper throw UninitializedPropertyAccessException after the dialog is
                // already visible.
                DrinkWaterReminderConfig drinkWaterReminderConfig = drinkWaterReminderActivity.reminderConfig;
                if (drinkWaterReminderConfig != null) {
                    startTimePickerDialog.setTime(drinkWaterReminderConfig.getNotDisturbStartTime());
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
                // While cardData is null the click does nothing; CardEditHelper is only built once
                // card data exists.
                if (cardEditActivity.cardData != null) {
                    new CardEditHelper(cardEditActivity).show();
                    return;
                }
                return;
            }
            case 3: {
                QRCardActivity qRCardActivity = (QRCardActivity) this.target;
                int myIdCardType = QRCardActivity.TYPE_MY_ID_CARD;
                Intrinsics.checkNotNullParameter(qRCardActivity, "this$0");
                qRCardActivity.finish();
                return;
            }
            // Moves the shown month/week/day one step back
            case 4: {
                HeartRateDimFragment heartRateDimFragment = (HeartRateDimFragment) this.target;
                HeartRateDimFragment.Companion factory = HeartRateDimFragment.Companion;
                Intrinsics.checkNotNullParameter(heartRateDimFragment, "this$0");
                // Going back always leaves a later period to return to, so "next" is re-enabled
                // first; the forward handler in DateAndSportClickListener is what disables it.
                // This also runs when dateType is null or unknown, though the calendar then stays
                // unchanged.
                heartRateDimFragment.getBinding().next.setEnabled(true);
                String dateType = heartRateDimFragment.dateType;
                if (dateType != null) {
                    // The hash is compared first and equals then confirms the literal, so each
                    // constant pairs with the string tested right after it. A string with one of
                    // these hashes but different text falls through without moving the calendar.
                    int hashCode = dateType.hashCode();
                    if (hashCode != 99228) {
                        if (hashCode != 3645428) {
                            if (hashCode == 104080000 && dateType.equals("month")) {
                                // Calendar.add rolls the year when needed and clamps the day, so
                                // one month back from day 31 lands on the last day of a shorter
                                // month.
                                heartRateDimFragment.calendar.add(Calendar.MONTH, -1);
                                TextView textView = heartRateDimFragment.getBinding().dateTv;
                                // The label and the range LiveData are both built from the
                                // calendar after it moved, so the text and the observers of the
                                // range show the same period.
                                DateTextHelper.setDateText(heartRateDimFragment.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> mutableLiveData = heartRateDimFragment.dateRangeLiveData;
                                MonthRangeUtils.setMonthRange(heartRateDimFragment.calendar, "calendar.time", mutableLiveData);
                                return;
                            }
                            return;
                        } else if (!dateType.equals("week")) {
                            return;
                        } else {
                            // A week step is seven days on DAY_OF_MONTH, so the weekday stays the
                            // same and month or year boundaries roll over.
                            heartRateDimFragment.calendar.add(Calendar.DAY_OF_MONTH, -7);
                            TextView textView = heartRateDimFragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(heartRateDimFragment.calendar, "calendar.time", textView);
                            MutableLiveData<StartEndTimeBean> mutableLiveData = heartRateDimFragment.dateRangeLiveData;
                            WeekRangeUtils.setWeekRange(heartRateDimFragment.calendar, "calendar.time", mutableLiveData);
                            return;
                        }
                    } else if (dateType.equals("day")) {
                        // A day step also updates the label and the range from the moved calendar,
                        // but uses the day-specific helpers.
                        heartRateDimFragment.calendar.add(Calendar.DAY_OF_MONTH, -1);
                        TextView textView = heartRateDimFragment.getBinding().dateTv;
                        ExifHelper.setCalendarText(heartRateDimFragment.calendar, "calendar.time", textView);
                        MutableLiveData<StartEndTimeBean> mutableLiveData = heartRateDimFragment.dateRangeLiveData;
                        DayRangeUtils.setDayRange(heartRateDimFragment.calendar, "calendar.time", mutableLiveData);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            // Moves the shown month/week/day one step back
            case 5: {
                PressureDimFragment pressureDimFragment = (PressureDimFragment) this.target;
                PressureDimFragment.Companion companion2 = PressureDimFragment.Companion;
                Intrinsics.checkNotNullParameter(pressureDimFragment, "this$0");
                // Same steps as the heart-rate case, except that the new range is posted to this
                // fragment's timeRange instead of dateRangeLiveData.
                pressureDimFragment.getBinding().next.setEnabled(true);
                String dateType = pressureDimFragment.dateType;
                if (dateType != null) {
                    int hashCode = dateType.hashCode();
                    if (hashCode != 99228) {
                        if (hashCode != 3645428) {
                            if (hashCode == 104080000 && dateType.equals("month")) {
                                pressureDimFragment.calendar.add(Calendar.MONTH, -1);
                                TextView textView = pressureDimFragment.getBinding().dateTv;
                                DateTextHelper.setDateText(pressureDimFragment.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> mutableLiveData = pressureDimFragment.timeRange;
                                MonthRangeUtils.setMonthRange(pressureDimFragment.calendar, "calendar.time", mutableLiveData);
                                return;
                            }
                            return;
                        } else if (!dateType.equals("week")) {
                            return;
                        } else {
                            pressureDimFragment.calendar.add(Calendar.DAY_OF_MONTH, -7);
                            TextView textView = pressureDimFragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(pressureDimFragment.calendar, "calendar.time", textView);
                            MutableLiveData<StartEndTimeBean> mutableLiveData = pressureDimFragment.timeRange;
                            WeekRangeUtils.setWeekRange(pressureDimFragment.calendar, "calendar.time", mutableLiveData);
                            return;
                        }
                    } else if (dateType.equals("day")) {
                        pressureDimFragment.calendar.add(Calendar.DAY_OF_MONTH, -1);
                        TextView textView = pressureDimFragment.getBinding().dateTv;
                        ExifHelper.setCalendarText(pressureDimFragment.calendar, "calendar.time", textView);
                        MutableLiveData<StartEndTimeBean> mutableLiveData = pressureDimFragment.timeRange;
                        DayRangeUtils.setDayRange(pressureDimFragment.calendar, "calendar.time", mutableLiveData);
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 6: {
                HeightEnSettingActivity heightEnSettingActivity = (HeightEnSettingActivity) this.target;
                int requestCode = HeightEnSettingActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(heightEnSettingActivity, "this$0");
                // The weight screen is started before this one finishes, so pressing Back there
                // does not return to the height screen.
                heightEnSettingActivity.startActivity(new Intent(heightEnSettingActivity, WeightEnSettingActivity.class));
                heightEnSettingActivity.finish();
                return;
            }
            default: {
                // Any action code other than 0 to 6 lands here and closes the feedback-type
                // screen.
                FeedBackTypeActivity feedBackTypeActivity = (FeedBackTypeActivity) this.target;
                int defaultId = FeedBackTypeActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(feedBackTypeActivity, "this$0");
                feedBackTypeActivity.finish();
                return;
            }
        }
    }
}
