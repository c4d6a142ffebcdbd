/*
 * Routes a view click to one of several actions picked by the integer mode, each acting on the
 * target cast to the type that mode expects. Modes 0, 2, 4 and 5 close their activity, and mode 1
 * picks a card background. Mode 3 stores a temperature unit and posts a device command, mode 6
 * moves a temperature screen one period back, and any other mode opens the feedback type screen.
 * The constructor pairs a target with a mode once, and onClick reads both on every click and keeps
 * no other state.
 */
package app.clock;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.ui.UiFlags;
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.prayer.PrayerActivity;
import com.velraro.watch.ui.device.weather.WeatherTemperatureUnitSettingActivity;
import com.velraro.watch.ui.home.heartrate.HeartRateActivity;
import com.velraro.watch.ui.home.pressure.PressureActivity;
import com.velraro.watch.ui.home.temperature.TemperatureDimFragment;
import com.velraro.watch.ui.mine.feedback.FeedBackActivity;
import com.velraro.watch.ui.mine.feedback.FeedBackTypeActivity;

import app.ble.task.BleConnection;
import app.device2.AppPreferences;
import tasks.DeviceCommandTask;
import app.ui.clicks.DateTextHelper;

import java.util.Calendar;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value outside 0 to 6 falls to the feedback branch.
     */
    public final int mode;
    /**
     * Must be of the type the mode's branch casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public ClickDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((ClockEditActivity) target).finish();
                return;
            case 1:
                ((CardBgShowActivity) target).selectBackground(7);
                return;
            case 2:
                ((PrayerActivity) target).finish();
                return;
            case 3: {
                WeatherTemperatureUnitSettingActivity activity = (WeatherTemperatureUnitSettingActivity) target;
                // Both the connection flag and the bound flag must hold; otherwise nothing is
                // stored or posted and only the toast appears.
                if (activity.appSettings.connected && UiFlags.getDeviceBound()) {
                    AppPreferences preferences = AppPreferences.INSTANCE;
                    // Writes 0 through the delegate at index 29 of delegatedProperties before the
                    // command is posted, and the buttons are redrawn only after both steps.
                    AppPreferences.temperatureUnitDelegate.setValue(preferences, AppPreferences.delegatedProperties[29], 0);
                    BleConnection connection = activity.appSettings;
                    // The command runs later on the connection's handler, so the click returns
                    // without waiting for it.
                    connection.handler.post(new DeviceCommandTask(0, 1, connection));
                    activity.updateUnitButtons();
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(activity, R.string.please_connect_device_first, 0).show();
                }
                return;
            }
            case 4:
                ((HeartRateActivity) target).finish();
                return;
            case 5:
                ((PressureActivity) target).finish();
                return;
            case 6: {
                TemperatureDimFragment fragment = (TemperatureDimFragment) target;
                // Enabled on every back click, even when dateType is null or unknown and nothing
                // else changes.
                fragment.getBinding().next.setEnabled(true);
                String timeType = fragment.dateType;
                if (timeType != null) {
                    // Step the shown period one unit back
                    switch (timeType) {
                        case "month": {
                            // For example, from 15 March the calendar moves to 15 February, and
                            // from 31 March it lands on the last day of February because Calendar
                            // clamps the day; the label and the range LiveData are both rebuilt
                            // from this moved calendar.
                            fragment.calendar.add(Calendar.MONTH, -1);
                            TextView dateText = fragment.getBinding().dateTv;
                            DateTextHelper.setMonthText(fragment.calendar, "calendar.time", dateText);
                            MutableLiveData<StartEndTimeBean> timeRange = fragment.dateRange;
                            MonthRangeUtils.setMonthRange(fragment.calendar, "calendar.time", timeRange);
                            break;
                        }
                        case "week": {
                            // A week step is seven days back, so the weekday stays the same while
                            // the label and range move to the previous week.
                            fragment.calendar.add(Calendar.DATE, -7);
                            TextView dateText = fragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(fragment.calendar, "calendar.time", dateText);
                            MutableLiveData<StartEndTimeBean> timeRange = fragment.dateRange;
                            WeekRangeUtils.setWeekRange(fragment.calendar, "calendar.time", timeRange);
                            break;
                        }
                        case "day": {
                            fragment.calendar.add(Calendar.DATE, -1);
                            TextView dateText = fragment.getBinding().dateTv;
                            DateTextHelper.setDayText(fragment.calendar, "calendar.time", dateText);
                            MutableLiveData<StartEndTimeBean> timeRange = fragment.dateRange;
                            DayRangeUtils.setDayRange(fragment.calendar, "calendar.time", timeRange);
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            default: {
                FeedBackActivity activity = (FeedBackActivity) target;
                // Request code 1000 is the code the activity's onActivityResult receives for this
                // launch.
                activity.startActivityForResult(new Intent(activity, FeedBackTypeActivity.class), 1000);
                return;
            }
        }
    }
}
