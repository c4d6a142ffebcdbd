/*
 * Routes clicks from several screens through one listener. The constructor pairs a target object
 * with an index, and onClick casts the target to the screen type that index expects and runs that
 * screen's action. The actions close screens, open a picker or another screen, save a
 * sedentary-reminder setup and post it to the watch over BLE, send the chosen sex to the user view
 * model, or step a chart's day, week or month range back or forward. A static singleClick helper
 * separately debounces taps with one time stamp shared by the whole process.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import app.ble.task.BleConnection;
import device.command.SedentaryReminder;
import app.datetext.MonthTextHelper;
import app.device2.AppPreferences;
import app.helpers.ExifHelper;
import app.login.ui.UpdateUserViewModel;
import viewmodel.ViewModelProviderHelper;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.ui.UiFlags;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.daldedor.category.GarneVikActivity;
import com.velraro.watch.ui.device.nfc.CardBagActivity;
import com.velraro.watch.ui.device.nfc.GenerateCard2Activity;
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity;
import com.velraro.watch.ui.home.calories.CaloriesFragment;
import com.velraro.watch.ui.home.sysario.SysarioActivity;
import com.velraro.watch.ui.home.sysario.WomanHealthDataActivity;
import com.velraro.watch.ui.login.SexSettingActivity;
import com.velraro.watch.ui.mine.setting.aboutus.AboutUsActivity;
import com.velraro.watch.ui.sport.record.DortaNixFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.litepal.crud.LitePalSupport;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Indexes 0 to 8 each have a case, and every other value falls to
     * the default branch, which casts target to DortaNixFragment. The target must have the type
     * its index expects, or the cast throws ClassCastException.
     */
    public final int index;
    public final Object target;

    /** When singleClick last let a click through; one clock shared by every caller. */
    private static long lastSingleClickTime = 0;

    /**
     * Runs block unless a click already passed within intervalMs (a guard against double taps);
     * shared: the interval is counted across all views that use this guard.
     */
    public static void singleClick(long intervalMs, boolean shared, kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        long now = System.currentTimeMillis();
        // The gap is measured only from the last accepted click, because rejected taps leave the
        // clock alone. With intervalMs 500 and a click accepted at 1000, a tap at 1300 is dropped
        // (300 < 500), and one at 1600 runs and moves the clock to 1600. The first call runs for
        // any ordinary interval, since the clock starts at 0.
        if (now - lastSingleClickTime < intervalMs) {
            return;
        }
        lastSingleClickTime = now;
        block.invoke();
    }

    public ActivityClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                AutoTestSettingActivity target = (AutoTestSettingActivity)this.target;
                target.showBloodOxygenIntervalPicker();
                return;
            }
            case 1: {
                GarneVikActivity target = (GarneVikActivity)this.target;
                target.finish();
                return;
            }
            case 2: {
                CardBagActivity target = (CardBagActivity)this.target;
                target.finish();
                return;
            }
            case 3: {
                GenerateCard2Activity target = (GenerateCard2Activity)this.target;
                target.finish();
                return;
            }
            case 4: {
                SedentaryReminderActivity target = (SedentaryReminderActivity)this.target;
                // Both the repository's connected flag and the global device-ready flag must be
                // set. Otherwise nothing is saved or sent and only a prompt is shown, and the
                // screen still closes below.
                if (target.repository.connected && UiFlags.getDeviceReady()) {
                    LitePalSupport litePalSupport = target.config;
                    // The config is written to the local database before the command is built, and
                    // only on this connected path.
                    litePalSupport.save();
                    // The switch state goes to the device as 1 or 0.
                    int checked = target.config.isChecked() ? 1 : 0;
                    // Times are stored as minutes of the day
                    int startHour = target.config.getStartTime() / 60;
                    // A start of 510 minutes splits into hour 8 and minute 30. The end and
                    // do-not-disturb times split the same way, while interval and step threshold
                    // pass through unchanged.
                    int startMin = target.config.getStartTime() % 60;
                    int endHour = target.config.getEndTime() / 60;
                    int endMin = target.config.getEndTime() % 60;
                    int interval = target.config.getInterval();
                    int notDisturbStartHour = target.config.getNotDisturbStartTime() / 60;
                    int notDisturbStartMin = target.config.getNotDisturbStartTime() % 60;
                    int notDisturbEndHour = target.config.getNotDisturbEndTime() / 60;
                    int notDisturbEndMin = target.config.getNotDisturbEndTime() % 60;
                    int stepThreshold = target.config.getStepThreshold();
                    SedentaryReminder reminder = new SedentaryReminder(checked, startHour, startMin, endHour, endMin, interval, notDisturbStartHour, notDisturbStartMin, notDisturbEndHour, notDisturbEndMin, stepThreshold);
                    BleConnection connection = target.repository;
                    // The command is posted to the connection's handler, so it runs there after
                    // this click returns. The success toast is shown once the command is queued,
                    // not when the watch answers.
                    connection.handler.post(new app.ble.task.TestStatusTask(connection, 1, reminder));
                    Toast.makeText(target, R.string.set_success, 0).show();
                } else {
                    Toast.makeText(target, R.string.please_connect_device_first, 0).show();
                }
                // Closes the screen whether or not the settings were sent.
                target.finish();
                return;
            }
            case 5: {
                CaloriesFragment target = (CaloriesFragment)this.target;
                // Stepping back always leaves a later period to return to, so the next button is
                // re-enabled first. Only the forward branch disables it.
                target.getBinding().next.setEnabled(true);
                String dateType = target.dateType;
                if (dateType != null) {
                    // Step the calendar back by one day, week or month
                    switch (dateType.hashCode()) {
                        case 99228: {
                            if (dateType.equals("day")) {
                                target.calendar.add(Calendar.DAY_OF_MONTH, -1);
                                TextView textView = target.getBinding().dateTv;
                                ExifHelper.setCalendarText(target.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> timeRange = target.timeRange;
                                DayRangeUtils.setDayRange(target.calendar, "calendar.time", timeRange);
                            }
                            break;
                        }
                        case 104080000: {
                            if (dateType.equals("month")) {
                                // Calendar.add clamps the day when the earlier month is shorter,
                                // so the 31st of a month lands on the last day of the month
                                // before.
                                target.calendar.add(Calendar.MONTH, -1);
                                TextView textView = target.getBinding().dateTv;
                                // Each branch refreshes the label and then pushes the new range
                                // into the fragment's LiveData.
                                MonthTextHelper.setMonthText(target.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> timeRange = target.timeRange;
                                MonthRangeUtils.setMonthRange(target.calendar, "calendar.time", timeRange);
                            }
                            break;
                        }
                        case 3645428: {
                            if (dateType.equals("week")) {
                                // A week step moves exactly seven days from the current position,
                                // whatever weekday that is.
                                target.calendar.add(Calendar.DAY_OF_MONTH, -7);
                                TextView textView = target.getBinding().dateTv;
                                WeekTextUtils.setWeekText(target.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> timeRange = target.timeRange;
                                WeekRangeUtils.setWeekRange(target.calendar, "calendar.time", timeRange);
                            }
                            break;
                        }
                    }
                }
                return;
            }
            case 6: {
                SysarioActivity target = (SysarioActivity)this.target;
                target.startActivity(new Intent(target, WomanHealthDataActivity.class));
                return;
            }
            case 7: {
                SexSettingActivity target = (SexSettingActivity)this.target;
                String token = AppPreferences.INSTANCE.getToken();
                // A missing token is sent as an empty string rather than null.
                String userToken = token == null ? "" : token;
                // The picker's zero-based selection is sent one higher, so index 0 goes out as "1"
                // and index 1 as "2".
                int sex = target.selectedIndex + 1;
                ((UpdateUserViewModel) ViewModelProviderHelper.get(target, UpdateUserViewModel.class))
                        .updateUser(userToken, "sex", String.valueOf(sex));
                return;
            }
            case 8: {
                AboutUsActivity target = (AboutUsActivity)this.target;
                target.finish();
                return;
            }
            default: {
                DortaNixFragment fragment = (DortaNixFragment)this.target;
                String dateType3 = fragment.dateType;
                if (dateType3 != null) {
                    // Step the calendar forward by one day, week or month
                    switch (dateType3.hashCode()) {
                        case 99228: {
                            if (dateType3.equals("day")) {
                                // Forward steps mirror the backward branch with positive amounts,
                                // and month steps clamp the day the same way.
                                fragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
                                TextView textView4 = fragment.getBinding().dateTv;
                                ExifHelper.setCalendarText(fragment.calendar, "calendar.time", textView4);
                                MutableLiveData<StartEndTimeBean> dateRange = fragment.dateRange;
                                DayRangeUtils.setDayRange(fragment.calendar, "calendar.time", dateRange);
                            }
                            break;
                        }
                        case 104080000: {
                            if (dateType3.equals("month")) {
                                fragment.calendar.add(Calendar.MONTH, 1);
                                TextView textView4 = fragment.getBinding().dateTv;
                                MonthTextHelper.setMonthText(fragment.calendar, "calendar.time", textView4);
                                MutableLiveData<StartEndTimeBean> dateRange = fragment.dateRange;
                                MonthRangeUtils.setMonthRange(fragment.calendar, "calendar.time", dateRange);
                            }
                            break;
                        }
                        case 3645428: {
                            if (dateType3.equals("week")) {
                                fragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
                                TextView textView4 = fragment.getBinding().dateTv;
                                WeekTextUtils.setWeekText(fragment.calendar, "calendar.time", textView4);
                                MutableLiveData<StartEndTimeBean> dateRange = fragment.dateRange;
                                WeekRangeUtils.setWeekRange(fragment.calendar, "calendar.time", dateRange);
                            }
                            break;
                        }
                    }
                }

                // Both dates are rendered as yyyyMMdd and parsed to int. Because year, month and
                // day are fixed-width and ordered from most to least significant, integer order
                // matches calendar order and the time of day plays no part.
                int curDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()));
                int newDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(fragment.calendar.getTime()));
                app.helpers.DebugLog.f("curDate=" + curDate + ",newDate=" + newDate);
                // No stepping past today
                if (newDate >= curDate) {
                    // Once the range reaches today or later, the button is disabled, and nothing
                    // in this branch re-enables it; the previous-period case does that. The check
                    // also runs when dateType is null or unknown, even though the calendar did not
                    // move.
                    fragment.getBinding().next.setEnabled(false);
                }
                return;
            }
        }
    }

}
