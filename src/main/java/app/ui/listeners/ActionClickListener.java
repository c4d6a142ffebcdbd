/*
 * Click listener shared by several screens, where actionType chooses both the type of target and
 * what the click does. Several cases only finish the activity. Others save and send the
 * drink-water reminder, open a web page, switch a card background, toggle an environment
 * temperature test, or step an oxygen chart's date forward. target must be an instance of the
 * class its case casts to, or the cast throws a ClassCastException. Any actionType other than 0 to
 * 8 falls to the default case and is treated as a WebviewActivity.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.helpers.ExifHelper;

import runnable.SendCommandRunnable;

import app.ble.task.BleConnection;

import app.ui.clicks.DateTextHelper;

import device.command.DrinkWaterReminder;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig;
import com.velraro.watch.ui.UiFlags;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.nucleic.NucleicAcidCodeActivity;
import com.velraro.watch.ui.device.weather.WeatherTemperatureUnitSettingActivity;
import com.velraro.watch.ui.home.envtemperature.EnvTemperatureActivity;
import com.velraro.watch.ui.home.oxygen.OxygenDimFragment;
import com.velraro.watch.ui.home.temperature.TemperatureDescActivity;
import com.velraro.watch.ui.mine.feedback.FeedBackActivity;
import com.velraro.watch.ui.mine.setting.webview.WebviewActivity;

import databinding.EnvTemperatureBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.litepal.crud.LitePalSupport;
import kotlin.jvm.internal.Intrinsics;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Picks the switch case in onClick. Values 0 to 8 have their own cases, and every other value,
     * negatives included, uses the default.
     */
    public final int actionType;
    /**
     * Stored as Object and cast in each case, so its runtime type must match what that actionType
     * expects.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (actionType) {
            case 0: {
                AutoTestSettingActivity t = (AutoTestSettingActivity) target;
                int i = AutoTestSettingActivity.RESULT_OK_CODE;
                // Throws a NullPointerException when target is null, before the screen is touched.
                Intrinsics.checkNotNullParameter(t, "this$0");

                t.finish();
                return;
            }
            case 1: {
                DrinkWaterReminderActivity t = (DrinkWaterReminderActivity) target;
                int i = DrinkWaterReminderActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(t, "this$0");

                // The reminder is saved and sent only when the connection reports connected and
                // the device flag is ready; otherwise a toast asks the user to connect first. In
                // both cases the screen finishes afterwards.
                if (t.repository.connected && UiFlags.getDeviceReady()) {
                    LitePalSupport litePalSupport = t.reminderConfig;
                    // Every read of reminderConfig is null-checked again, and an unset config
                    // throws UninitializedPropertyAccessException naming config.
                    if (litePalSupport == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    // The config is saved before the command is built from it, so the stored
                    // values and the sent values match.
                    litePalSupport.save();
                    DrinkWaterReminderConfig drinkWaterReminderConfig = t.reminderConfig;
                    if (drinkWaterReminderConfig == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int enable = drinkWaterReminderConfig.isChecked() ? 1 : 0;
                    DrinkWaterReminderConfig drinkWaterReminderConfig2 = t.reminderConfig;
                    if (drinkWaterReminderConfig2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    // Stored times are split by 60 into hour and minute: 510 gives hour 8 and
                    // minute 30. The do-not-disturb times below are split the same way.
                    int startTimeHour = drinkWaterReminderConfig2.getStartTime() / 60;
                    DrinkWaterReminderConfig drinkWaterReminderConfig3 = t.reminderConfig;
                    if (drinkWaterReminderConfig3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int startTimeMin = drinkWaterReminderConfig3.getStartTime() % 60;
                    DrinkWaterReminderConfig drinkWaterReminderConfig4 = t.reminderConfig;
                    if (drinkWaterReminderConfig4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int endTimeHour = drinkWaterReminderConfig4.getEndTime() / 60;
                    DrinkWaterReminderConfig drinkWaterReminderConfig5 = t.reminderConfig;
                    if (drinkWaterReminderConfig5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int endTimeMin = drinkWaterReminderConfig5.getEndTime() % 60;
                    DrinkWaterReminderConfig drinkWaterReminderConfig6 = t.reminderConfig;
                    if (drinkWaterReminderConfig6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int interval = drinkWaterReminderConfig6.getInterval();
                    DrinkWaterReminderConfig drinkWaterReminderConfig7 = t.reminderConfig;
                    if (drinkWaterReminderConfig7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int startHour = drinkWaterReminderConfig7.getNotDisturbStartTime() / 60;
                    DrinkWaterReminderConfig drinkWaterReminderConfig8 = t.reminderConfig;
                    if (drinkWaterReminderConfig8 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int startMin = drinkWaterReminderConfig8.getNotDisturbStartTime() % 60;
                    DrinkWaterReminderConfig drinkWaterReminderConfig9 = t.reminderConfig;
                    if (drinkWaterReminderConfig9 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int endHour = drinkWaterReminderConfig9.getNotDisturbEndTime() / 60;
                    DrinkWaterReminderConfig drinkWaterReminderConfig10 = t.reminderConfig;
                    if (drinkWaterReminderConfig10 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    int endMin = drinkWaterReminderConfig10.getNotDisturbEndTime() % 60;
                    // The argument order is the enable flag, the reminder start hour and minute,
                    // the end hour and minute, the interval, then the do-not-disturb start and
                    // end.
                    DrinkWaterReminder drinkWaterReminder = new DrinkWaterReminder(enable, startTimeHour, startTimeMin, endTimeHour, endTimeMin, interval, startHour, startMin, endHour, endMin);
                    BleConnection connection = t.repository;
                    // post only queues the send on the connection's handler, so the success toast
                    // shows without waiting for the command to go out.
                    connection.handler.post(new SendCommandRunnable(connection, 2, drinkWaterReminder));
                    Toast.makeText(t, R.string.set_success, Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(t, R.string.please_connect_device_first, Toast.LENGTH_SHORT).show();
                }
                t.finish();
                return;
            }
            case 2: {
                CardBgShowActivity t = (CardBgShowActivity) target;
                int i = CardBgShowActivity.INITIAL_CARD;
                Intrinsics.checkNotNullParameter(t, "this$0");
                t.showBackground(6);
                return;
            }
            case 3: {
                NucleicAcidCodeActivity t = (NucleicAcidCodeActivity) target;
                int i = NucleicAcidCodeActivity.ZERO;
                Intrinsics.checkNotNullParameter(t, "this$0");
                Intent intent = new Intent(t, WebviewActivity.class);
                intent.putExtra("KEY_TYPE", 8);
                t.startActivity(intent);
                return;
            }
            case 4: {
                WeatherTemperatureUnitSettingActivity t = (WeatherTemperatureUnitSettingActivity) target;
                int i = WeatherTemperatureUnitSettingActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(t, "this$0");
                t.finish();
                return;
            }
            case 5: {
                EnvTemperatureActivity t = (EnvTemperatureActivity) target;
                int i = EnvTemperatureActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(t, "this$0");
                // The button's selected state records whether a test is running. A selected button
                // sends 0, restores the start label, cancels the countdown and hides the testing
                // view. An unselected one sends 1, starts the countdown and shows the testing
                // view.
                if (view.isSelected()) {
                    t.envSensor.sendPair(t.sensorType, 0);
                    ((EnvTemperatureBinding) t.getBinding()).testButton.setText(t.getString(R.string.start_handle_test));
                    t.countDownTimer.cancel();
                    ((EnvTemperatureBinding) t.getBinding()).restTimeText.setText(t.getString(R.string.rest_time));
                    ((EnvTemperatureBinding) t.getBinding()).testingView.setVisibility(View.INVISIBLE);
                } else {
                    t.envSensor.sendPair(t.sensorType, 1);
                    ((EnvTemperatureBinding) t.getBinding()).testButton.setText(t.getString(R.string.stop_handle_test));
                    t.countDownTimer.start();
                    ((EnvTemperatureBinding) t.getBinding()).testingView.setVisibility(View.VISIBLE);
                }
                // The flip comes last, so the branch above reads the state as it was before this
                // click.
                view.setSelected(!view.isSelected());
                return;
            }
            case 6: {
                OxygenDimFragment t = (OxygenDimFragment) target;
                OxygenDimFragment.Companion companion = OxygenDimFragment.Companion;
                Intrinsics.checkNotNullParameter(t, "this$0");
                String str = t.dateType;
                if (str != null) {
                    // The hash code picks a branch and equals confirms it, so a string that only
                    // shares a hash does nothing. A null or unknown dateType leaves the calendar
                    // unchanged.
                    switch (str.hashCode()) {
                        case 3645428:
                            if (str.equals("week")) {
                                // week moves forward 7 days, day moves 1 day and month moves 1
                                // month. Each branch then updates the date label and t.timeRange
                                // for the new period.
                                t.calendar.add(Calendar.DAY_OF_MONTH, 7);
                                WeekTextUtils.setWeekText(t.calendar, "calendar.time", t.getViewBinding().dateTv);
                                WeekRangeUtils.setWeekRange(t.calendar, "calendar.time", t.timeRange);
                            }
                            break;
                        case 99228:
                            if (str.equals("day")) {
                                t.calendar.add(Calendar.DAY_OF_MONTH, 1);
                                ExifHelper.setCalendarText(t.calendar, "calendar.time", t.getViewBinding().dateTv);
                                DayRangeUtils.setDayRange(t.calendar, "calendar.time", t.timeRange);
                            }
                            break;
                        case 104080000:
                            if (str.equals("month")) {
                                t.calendar.add(Calendar.MONTH, 1);
                                DateTextHelper.moveToTodayInCurrentMonth(t.calendar);
                                DateTextHelper.setDateText(t.calendar, "calendar.time", t.getViewBinding().dateTv);
                                MonthRangeUtils.setMonthRange(t.calendar, "calendar.time", t.timeRange);
                            }
                            break;
                    }
                }
                // Both dates are formatted as yyyyMMdd with the year first and zero padding, so
                // comparing them as integers gives the same order as comparing the dates.
                Date time = Calendar.getInstance().getTime();
                Intrinsics.checkNotNullExpressionValue(time, "cal.time");
                String str2 = new SimpleDateFormat("yyyyMMdd").format(time);
                Intrinsics.checkNotNullExpressionValue(str2, "str");
                int parseInt = Integer.parseInt(str2);
                Date time2 = t.calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time2, "calendar.time");
                String str3 = new SimpleDateFormat("yyyyMMdd").format(time2);
                Intrinsics.checkNotNullExpressionValue(str3, "str");
                int parseInt2 = Integer.parseInt(str3);
                app.helpers.DebugLog.f("curDate=" + parseInt + ",newDate=" + parseInt2);
                // Next is disabled once the shown date reaches today or later, so the chart cannot
                // go past the current day. This listener never re-enables it.
                if (parseInt2 >= parseInt) {
                    t.getViewBinding().next.setEnabled(false);
                }
                return;
            }
            case 7: {
                TemperatureDescActivity t = (TemperatureDescActivity) target;

                int i = TemperatureDescActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(t, "this$0");
                t.finish();
                return;
            }
            case 8: {
                FeedBackActivity t = (FeedBackActivity) target;
                int i = FeedBackActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(t, "this$0");
                t.finish();
                return;
            }
            // Every other actionType expects a WebviewActivity and simply finishes it.
            default: {
                WebviewActivity t = (WebviewActivity) target;
                int i = WebviewActivity.DEFAULT_TYPE;
                Intrinsics.checkNotNullParameter(t, "this$0");

                t.finish();
                return;
            }
        }
    }
}
