/*
 * Routes one View.OnClickListener implementation to one of eleven click behaviours, chosen by the
 * caseId given at construction. Each case casts target to the screen type it expects and acts on
 * that screen's fields and views. Two cases (clock save and temperature unit) first check the BLE
 * connection flag together with UiFlags.getDeviceReady() and only show a toast when either is
 * false. The other cases open a screen, switch a tab, step a date window, validate and submit
 * feedback, or ask for location permission before starting a sport. Every case returns when it is
 * done, so no case falls through into the next.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.model.db.config.BravaZoConfig;
import com.velraro.watch.model.db.config.DrinkWaterReminderConfig;
import com.velraro.watch.ui.UiFlags;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity;
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.prayer.PrayerActivity;
import com.velraro.watch.ui.device.weather.WeatherTemperatureUnitSettingActivity;
import com.velraro.watch.ui.home.heartrate.HeartRateActivity;
import com.velraro.watch.ui.home.heartrate.HeartRateDescActivity;
import com.velraro.watch.ui.home.pressure.PressureActivity;
import com.velraro.watch.ui.home.pressure.PressureDescActivity;
import com.velraro.watch.ui.home.temperature.TemperatureDimFragment;
import com.velraro.watch.ui.mine.feedback.FeedBackActivity;
import com.velraro.watch.ui.sport.map.StartSportActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.litepal.crud.LitePalSupport;

import base.BaseViewModel;
import app.ble.task.BleConnection;
import com.velraro.app.hwearpro.databinding.ActivityClockEditBinding;
import databinding.ActivityFeedbackBinding;
import device.command.BravaZoData;
import app.ui.clicks.DateTextHelper;
import app.helpers.DayTextHelper;
import ui.feedback.FeedbackViewModel;
import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import ui.listeners.WaterIntervalPicker;
import app.device2.AppPreferences;
import app.sport.SportTypeFragment;
import tasks.DeviceCommandTask;
import app.validation.EmailValidator;
import viewmodel.ViewModelProviderHelper;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

// Click handlers for several screens; caseId selects which one runs on target.
public final class ActivityClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 9 pick a named case, and any other value runs the
     * default branch.
     */
    public final int caseId;
    /**
     * The screen the handler acts on. Its runtime type must match what the chosen caseId casts to,
     * or the cast throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Stores both values unchanged, so one class can serve many views; the cast to the real screen
     * type is deferred until a click arrives.
     */
    public ActivityClickListener2(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // A caseId that is not 0 to 9 falls to default, so a mistyped id silently becomes the
        // sport-start handler and then fails at its SportTypeFragment cast if the target is a
        // different screen.
        switch (this.caseId) {
            case 0:
                AutoTestSettingActivity autoTestSettingActivity = (AutoTestSettingActivity) this.target;
                int i = AutoTestSettingActivity.RESULT_OK_CODE;
                // Throws at once if target is null, before any field of the screen is touched.
                Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
                autoTestSettingActivity.showBodyTemperatureIntervalPicker();
                return;
            case 1:
                ClockEditActivity clockEditActivity = (ClockEditActivity) this.target;
                int i2 = ClockEditActivity.DEFAULT_CLOCK_ID;
                Intrinsics.checkNotNullParameter(clockEditActivity, "this$0");
                // Both the repository's connected flag and the global device-ready flag must be
                // true. Otherwise the branch skips everything and only shows the connect-first
                // toast.
                if (clockEditActivity.repository.connected && UiFlags.getDeviceReady()) {
                    BravaZoConfig bravaZoConfig = clockEditActivity.config;
                    if (bravaZoConfig != null) {
                        // The label typed into editTag is copied into config before the save, so
                        // the stored row and the command built below agree on the current text.
                        bravaZoConfig.setLabel(((ActivityClockEditBinding) clockEditActivity.getBinding()).editTag.getText().toString());
                        LitePalSupport litePalSupport = clockEditActivity.config;
                        if (litePalSupport != null) {
                            // Persists config through LitePal before anything is sent to the
                            // watch, so the local record is saved even if sending does nothing
                            // visible.
                            litePalSupport.save();
                            BravaZoConfig bravaZoConfig2 = clockEditActivity.config;
                            if (bravaZoConfig2 != null) {
                                // From here each value is read from config afresh. If any read
                                // finds it null, the matching else branch throws
                                // UninitializedPropertyAccessException naming config, so a partly
                                // built command is never sent.
                                int clockId = bravaZoConfig2.getClockId();
                                BravaZoConfig bravaZoConfig3 = clockEditActivity.config;
                                if (bravaZoConfig3 != null) {
                                    int isChecked = bravaZoConfig3.isChecked() ? 1 : 0;
                                    BravaZoConfig bravaZoConfig4 = clockEditActivity.config;
                                    if (bravaZoConfig4 != null) {
                                        // The stored time is split by 60 into quotient and
                                        // remainder. For example, 450 gives 7 here and 30 on the
                                        // next step.
                                        int time = bravaZoConfig4.getTime() / 60;
                                        BravaZoConfig bravaZoConfig5 = clockEditActivity.config;
                                        if (bravaZoConfig5 != null) {
                                            int time2 = bravaZoConfig5.getTime() % 60;
                                            BravaZoConfig bravaZoConfig6 = clockEditActivity.config;
                                            if (bravaZoConfig6 != null) {
                                                // Booleans become 1 or 0 because the BravaZoData
                                                // constructor takes ints for every flag.
                                                int isCheckedOnlyOnce = bravaZoConfig6.isCheckedOnlyOnce() ? 1 : 0;
                                                BravaZoConfig bravaZoConfig7 = clockEditActivity.config;
                                                if (bravaZoConfig7 != null) {
                                                    int isCheckedDay1 = bravaZoConfig7.isCheckedDay1() ? 1 : 0;
                                                    BravaZoConfig bravaZoConfig8 = clockEditActivity.config;
                                                    if (bravaZoConfig8 != null) {
                                                        int isCheckedDay2 = bravaZoConfig8.isCheckedDay2() ? 1 : 0;
                                                        BravaZoConfig bravaZoConfig9 = clockEditActivity.config;
                                                        if (bravaZoConfig9 != null) {
                                                            int isCheckedDay3 = bravaZoConfig9.isCheckedDay3() ? 1 : 0;
                                                            BravaZoConfig bravaZoConfig10 = clockEditActivity.config;
                                                            if (bravaZoConfig10 != null) {
                                                                int isCheckedDay4 = bravaZoConfig10.isCheckedDay4() ? 1 : 0;
                                                                BravaZoConfig bravaZoConfig11 = clockEditActivity.config;
                                                                if (bravaZoConfig11 != null) {
                                                                    int isCheckedDay5 = bravaZoConfig11.isCheckedDay5() ? 1 : 0;
                                                                    BravaZoConfig bravaZoConfig12 = clockEditActivity.config;
                                                                    if (bravaZoConfig12 != null) {
                                                                        int isCheckedDay6 = bravaZoConfig12.isCheckedDay6() ? 1 : 0;
                                                                        BravaZoConfig bravaZoConfig13 = clockEditActivity.config;
                                                                        if (bravaZoConfig13 != null) {
                                                                            // The argument order is id, enabled, the two time
                                                                            // parts, the once-only flag, then day flags 1
                                                                            // through 7. Reordering any of these sends the
                                                                            // values in the wrong positions.
                                                                            BravaZoData bravaZoData = new BravaZoData(clockId, isChecked, time, time2, isCheckedOnlyOnce, isCheckedDay1, isCheckedDay2, isCheckedDay3, isCheckedDay4, isCheckedDay5, isCheckedDay6, bravaZoConfig13.isCheckedDay7() ? 1 : 0);
                                                                            // The command goes out through the same repository
                                                                            // whose connected flag was checked above.
                                                                            clockEditActivity.repository.sendBravaZo(bravaZoData);
                                                                            // Observers of the action_update_clock channel are
                                                                            // told a clock changed, so other screens can reload
                                                                            // while this one closes.
                                                                            LiveEventBus.get("action_update_clock").post("clock");
                                                                            Toast.makeText(clockEditActivity, R.string.set_success, 0).show();
                                                                            // Closes the editor only after sending and
                                                                            // notifying, so the toast is shown and observers get
                                                                            // the event before the activity finishes.
                                                                            clockEditActivity.finish();
                                                                            return;
                                                                        }
                                                                        Intrinsics.throwUninitializedPropertyAccessException("config");
                                                                        throw null;
                                                                    }
                                                                    Intrinsics.throwUninitializedPropertyAccessException("config");
                                                                    throw null;
                                                                }
                                                                Intrinsics.throwUninitializedPropertyAccessException("config");
                                                                throw null;
                                                            }
                                                            Intrinsics.throwUninitializedPropertyAccessException("config");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("config");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("config");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("config");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("config");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("config");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("config");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("config");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("config");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
                // Reached when the device is not connected or not ready. Nothing is saved in this
                // case, including the edited label.
                Toast.makeText(clockEditActivity, R.string.please_connect_device_first, 0).show();
                return;
            case 2:
                DrinkWaterReminderActivity drinkWaterReminderActivity = (DrinkWaterReminderActivity) this.target;
                int i3 = DrinkWaterReminderActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(drinkWaterReminderActivity, "this$0");
                // The picker is shown before config is checked. If config is null the dialog is
                // already on screen when the exception is thrown.
                WaterIntervalPicker waterIntervalPicker = new WaterIntervalPicker(drinkWaterReminderActivity);
                waterIntervalPicker.show();
                ArrayList arrayList = drinkWaterReminderActivity.intervalOptions;
                DrinkWaterReminderConfig drinkWaterReminderConfig = drinkWaterReminderActivity.reminderConfig;
                if (drinkWaterReminderConfig != null) {
                    // Preselects the current interval by its position in intervalOptions. indexOf
                    // returns -1 when the stored interval is not in the list.
                    waterIntervalPicker.setSelection(arrayList.indexOf(drinkWaterReminderConfig.getInterval()));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            case 3:
                CardBgShowActivity cardBgShowActivity = (CardBgShowActivity) this.target;
                int i4 = CardBgShowActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(cardBgShowActivity, "this$0");
                // Passes the fixed value 8 to the activity; the same method is called with 9 from
                // the other listener's case 3.
                cardBgShowActivity.selectBackground(8);
                return;
            case 4:
                PrayerActivity prayerActivity = (PrayerActivity) this.target;
                int i5 = PrayerActivity.TAB_PRAYER;
                Intrinsics.checkNotNullParameter(prayerActivity, "this$0");
                // Sets tab 0 and then redraws with updateTabs. Without the second call the field
                // would change but the tab views would stay as they were.
                prayerActivity.currentTab = 0;
                prayerActivity.updateTabs();
                return;
            case 5:
                WeatherTemperatureUnitSettingActivity weatherTemperatureUnitSettingActivity = (WeatherTemperatureUnitSettingActivity) this.target;
                int i6 = WeatherTemperatureUnitSettingActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(weatherTemperatureUnitSettingActivity, "this$0");
                BleConnection bleConnection = weatherTemperatureUnitSettingActivity.appSettings;
                // The unit is changed only while connected and ready; otherwise only the toast is
                // shown and the preference is left alone.
                if (bleConnection.connected && UiFlags.getDeviceReady()) {
                    AppPreferences appPreferences = AppPreferences.instance;
                    appPreferences.getClass();
                    // Stores 1 through the delegate that backs temperatureUnitDelegate, indexing
                    // AppPreferences.properties at 29 as that delegate expects.
                    AppPreferences.temperatureUnitDelegate.setValue(appPreferences, AppPreferences.properties[29], 1);
                    // The device command runs later on the connection's handler rather than inside
                    // this click, after the preference above is already written.
                    bleConnection.handler.post(new DeviceCommandTask(1, 1, bleConnection));
                    // Refreshes the unit buttons so they reflect the value just stored.
                    weatherTemperatureUnitSettingActivity.updateUnitButtons();
                    return;
                }
                Toast.makeText(weatherTemperatureUnitSettingActivity, R.string.please_connect_device_first, 0).show();
                return;
            case 6:
                HeartRateActivity heartRateActivity = (HeartRateActivity) this.target;
                int i7 = HeartRateActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(heartRateActivity, "this$0");
                // Opens the heart rate description screen on top of this one without finishing the
                // current activity.
                heartRateActivity.startActivity(new Intent((Context) heartRateActivity, HeartRateDescActivity.class));
                return;
            case 7:
                PressureActivity pressureActivity = (PressureActivity) this.target;
                int i8 = PressureActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(pressureActivity, "this$0");
                // Opens the pressure description screen the same way, leaving PressureActivity on
                // the back stack.
                pressureActivity.startActivity(new Intent((Context) pressureActivity, PressureDescActivity.class));
                return;
            case 8:
                TemperatureDimFragment temperatureDimFragment = (TemperatureDimFragment) this.target;
                TemperatureDimFragment.Companion temperatureCompanion = TemperatureDimFragment.Companion;
                Intrinsics.checkNotNullParameter(temperatureDimFragment, "this$0");
                // Move the shown period forward by one day, week or month
                String dateType = temperatureDimFragment.dateType;
                if (dateType != null) {
                    // The hash only narrows the choice; each branch still calls equals, so a
                    // string with a colliding hash does not match. A null or unmatched dateType
                    // leaves the calendar unchanged, but the date check below still runs.
                    int hashCode = dateType.hashCode();
                    if (hashCode != 99228) {
                        if (hashCode != 3645428) {
                            if (hashCode == 104080000 && dateType.equals("month")) {
                                // Calendar.add carries into higher fields, so stepping past the
                                // last month of a year also moves the year forward.
                                temperatureDimFragment.calendar.add(Calendar.MONTH, 1);
                                TextView monthText = temperatureDimFragment.getBinding().dateTv;
                                // The label and the range are built from the same calendar just
                                // moved, so the text and the LiveData range describe the same
                                // period.
                                DateTextHelper.setMonthText(temperatureDimFragment.calendar, "calendar.time", monthText);
                                MutableLiveData<StartEndTimeBean> monthRange = temperatureDimFragment.dateRange;
                                // Posting a new StartEndTimeBean through dateRange is what makes
                                // observers reload the shown data.
                                MonthRangeUtils.setMonthRange(temperatureDimFragment.calendar, "calendar.time", monthRange);
                            }
                        } else if (dateType.equals("week")) {
                            // Adding 7 to DAY_OF_MONTH moves one week; Calendar normalises
                            // overflow, so crossing a month end rolls the month as well.
                            temperatureDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
                            TextView weekText = temperatureDimFragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(temperatureDimFragment.calendar, "calendar.time", weekText);
                            MutableLiveData<StartEndTimeBean> weekRange = temperatureDimFragment.dateRange;
                            WeekRangeUtils.setWeekRange(temperatureDimFragment.calendar, "calendar.time", weekRange);
                        }
                    } else if (dateType.equals("day")) {
                        // One day forward, with month and year rollover handled by Calendar in the
                        // same way.
                        temperatureDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
                        TextView dayText = temperatureDimFragment.getBinding().dateTv;
                        DayTextHelper.setDayText(temperatureDimFragment.calendar, "calendar.time", dayText);
                        MutableLiveData<StartEndTimeBean> dayRange = temperatureDimFragment.dateRange;
                        DayRangeUtils.setDayRange(temperatureDimFragment.calendar, "calendar.time", dayRange);
                    }
                }
                // Disable the next button once the selected date reaches today
                Date today = Calendar.getInstance().getTime();
                Intrinsics.checkNotNullExpressionValue(today, "cal.time");
                // A zero-padded year, month, day string has a fixed width, so two such numbers
                // compare in calendar order once parsed as ints.
                String todayText = new SimpleDateFormat("yyyyMMdd").format(today);
                Intrinsics.checkNotNullExpressionValue(todayText, "str");
                int curDate = Integer.parseInt(todayText);
                Date selectedDate = temperatureDimFragment.calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(selectedDate, "calendar.time");
                String selectedText = new SimpleDateFormat("yyyyMMdd").format(selectedDate);
                Intrinsics.checkNotNullExpressionValue(selectedText, "str");
                // The moved calendar is formatted with the same pattern, so both values share one
                // format and the comparison is valid.
                int newDate = Integer.parseInt(selectedText);
                app.helpers.DebugLog.f("curDate=" + curDate + ",newDate=" + newDate);
                // Equal or later than today disables next, stopping the user from moving into
                // future periods. This handler only disables the button and never enables it
                // again.
                if (newDate >= curDate) {
                    temperatureDimFragment.getBinding().next.setEnabled(false);
                }
                return;
            case 9:
                FeedBackActivity feedBackActivity = (FeedBackActivity) this.target;
                int i9 = FeedBackActivity.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(feedBackActivity, "this$0");
                // The contact text is read once here for the empty and email checks below.
                String obj = ((ActivityFeedbackBinding) feedBackActivity.getBinding()).etContact.getText().toString();
                // The checks run in a fixed order: category, content, contact empty, then email
                // format. The first one that fails shows its toast and returns, so later checks
                // and the submit are skipped.
                if (TextUtils.isEmpty(((ActivityFeedbackBinding) feedBackActivity.getBinding()).tvCategory.getText().toString())) {
                    Toast.makeText(feedBackActivity, R.string.tip_21_0630_01, 0).show();
                    return;
                } else if (TextUtils.isEmpty(((ActivityFeedbackBinding) feedBackActivity.getBinding()).etContent.getText().toString())) {
                    Toast.makeText(feedBackActivity, R.string.tip9, 0).show();
                    return;
                } else if (TextUtils.isEmpty(obj)) {
                    Toast.makeText(feedBackActivity, R.string.tip_feedback_contact_can_not_empty, 0).show();
                    return;
                } else if (!EmailValidator.isEmail(obj)) {
                    Toast.makeText(feedBackActivity, R.string.email_is_error, 0).show();
                    return;
                } else {
                    boolean isChecked2 = ((ActivityFeedbackBinding) feedBackActivity.getBinding()).checkBox.isChecked();
                    // Contact and content are read again from the fields for the submit call. The
                    // values are the same as above unless the text changed in between.
                    String obj2 = ((ActivityFeedbackBinding) feedBackActivity.getBinding()).etContact.getText().toString();
                    String obj3 = ((ActivityFeedbackBinding) feedBackActivity.getBinding()).etContent.getText().toString();
                    // The view model is fetched through the helper for this activity, and
                    // submitFeedback receives the consent checkbox, categoryId, contact, content
                    // and the images list.
                    FeedbackViewModel feedbackViewModel = (FeedbackViewModel) ViewModelProviderHelper.get(feedBackActivity, FeedbackViewModel.class);
                    int i10 = feedBackActivity.categoryId;
                    ArrayList arrayList2 = feedBackActivity.images;
                    feedbackViewModel.getClass();
                    Intrinsics.checkNotNullParameter(obj2, "contact");
                    Intrinsics.checkNotNullParameter(obj3, "content");
                    Intrinsics.checkNotNullParameter(arrayList2, "imgList");
                    ui.feedback.FeedbackUploadCoroutineKt.submitFeedback(feedbackViewModel, isChecked2, i10, obj2, obj3, arrayList2);
                    // presenter is shown after the submit call starts. A null presenter is skipped
                    // and the click still returns normally.
                    Dialog dialog = feedBackActivity.presenter;
                    if (dialog != null) {
                        dialog.show();
                        return;
                    }
                    return;
                }
            default:
                SportTypeFragment sportTypeFragment = (SportTypeFragment) this.target;
                SportTypeFragment.Companion companion = SportTypeFragment.Companion;
                Intrinsics.checkNotNullParameter(sportTypeFragment, "this$0");
                // Both coarse and fine location are required; hasPermissions answers true only
                // when every listed permission is granted.
                String[] strArr = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
                if (EasyPermissions.hasPermissions(sportTypeFragment.requireContext(), Arrays.copyOf(strArr, 2))) {
                    // With permission granted, the sport screen opens and receives sportType under
                    // the extra key type.
                    Intent intent = new Intent(sportTypeFragment.getActivity(), StartSportActivity.class);
                    intent.putExtra("type", sportTypeFragment.sportType);
                    sportTypeFragment.startActivity(intent);
                    return;
                }
                // Request code 100 comes back with the result to the fragment's permission
                // callbacks; the rationale and button labels are used when a rationale dialog is
                // shown.
                PermissionRequest.Builder builder = new PermissionRequest.Builder(sportTypeFragment, 100, Arrays.copyOf(strArr, 2));
                builder.setRationale(R.string.str_location_EasyPermissions);
                builder.setPositiveButtonText(android.R.string.ok);
                builder.setNegativeButtonText(android.R.string.cancel);
                // No screen opens on this path. The sport only starts on a later click after the
                // permissions are granted.
                EasyPermissions.requestPermissions(builder.build());
                return;
        }
    }
}
