/*
 * Turns a click into one fixed action on a screen: onClick switches on the index given at
 * construction and casts the target to the matching type, as the other listener classes in this
 * package do. It covers opening the dial screen only when a device is ready, blocking back during
 * a dial download or install, choosing a card background, and stepping the ECG history forward.
 * The forward step shares the fragment's calendar, date label, range live data and next button
 * with the backward step in ActionClickListener, which re-enables the next button that this class
 * disables. Indices outside 0 to 5 go to the default branch, which cancels an unbind dialog
 * through its listener.
 */
package app.ui.clicks;

import app.datetext.MonthTextHelper;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.ui.UiFlags;
import com.velraro.watch.ui.device.daldedor.DaldeDorActivity;
import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.unit.UnitSettingActivity;
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryDimFragment;
import com.velraro.watch.ui.mine.setting.firmwaresystem.FirmwareSystemSettingActivity;

import app.helpers.DayTextHelper;
import dialog.UnbindDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; selects the branch taken on every click.
     */
    public final int index;
    /**
     * Cast per branch, so a wrong pairing with the index fails on click.
     */
    public final Object target;

    public NavigationClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                DeviceFragment deviceFragment = (DeviceFragment) target;
                // Both the controller's connected flag and the device-ready flag must be true;
                // otherwise only a short toast appears.
                if (deviceFragment.getDeviceBleController().connected && UiFlags.getDeviceReady()) {
                    deviceFragment.startActivity(new Intent(deviceFragment.requireContext(), DaldeDorActivity.class));
                } else {
                    Toast.makeText(deviceFragment.requireContext(), deviceFragment.getString(R.string.device_no_connected), 0).show();
                }
                return;
            }
            case 1: {
                BrileNiaActivity activity = (BrileNiaActivity) target;
                // Back is refused while a dial is downloading or installing, matching the checks
                // in ActionClickListener's dial branch, so the screen cannot close mid-transfer.
                if (activity.downloading) {
                    Toast.makeText(activity, R.string.downloading, 0).show();
                } else if (activity.installing) {
                    Toast.makeText(activity, R.string.installing, 0).show();
                } else {
                    activity.finish();
                }
                return;
            }
            case 2: {
                CardBgShowActivity activity = (CardBgShowActivity) target;
                // Passes 12, where the other listener classes pass 10 and 11.
                activity.selectBackground(12);
                return;
            }
            case 3: {
                Activity activity = (UnitSettingActivity) target;
                activity.finish();
                return;
            }
            case 4: {
                // Step forward one day, week or month; stop at today
                EcgHistoryDimFragment fragment = (EcgHistoryDimFragment) target;
                String dateType = fragment.dateType;
                // Without this check, a switch on a null String would throw NullPointerException.
                if (dateType != null) {
                    switch (dateType) {
                        case "month": {
                            fragment.calendar.add(Calendar.MONTH, 1);
                            // The calendar goes through this helper before it is shown, so the
                            // label and the range both see the adjusted value.
                            DateTextHelper.moveToTodayInCurrentMonth(fragment.calendar);
                            TextView dateText = fragment.getBinding().dateTv;
                            MonthTextHelper.showMonth(fragment.calendar, "calendar.time", dateText);
                            MutableLiveData<StartEndTimeBean> range = fragment.rangeLiveData;
                            MonthRangeUtils.setMonthRange(fragment.calendar, "calendar.time", range);
                            break;
                        }
                        case "week": {
                            // A week forward is seven days from the current calendar position.
                            fragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
                            TextView dateText = fragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(fragment.calendar, "calendar.time", dateText);
                            MutableLiveData<StartEndTimeBean> range = fragment.rangeLiveData;
                            WeekRangeUtils.setWeekRange(fragment.calendar, "calendar.time", range);
                            break;
                        }
                        case "day": {
                            // One day forward; Calendar.add rolls month and year as needed.
                            fragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
                            TextView dateText = fragment.getBinding().dateTv;
                            DayTextHelper.showDay(fragment.calendar, "calendar.time", dateText);
                            MutableLiveData<StartEndTimeBean> range = fragment.rangeLiveData;
                            DayRangeUtils.setDayRange(fragment.calendar, "calendar.time", range);
                            break;
                        }
                    }
                }
                Date today = Calendar.getInstance().getTime();
                // Formatting both dates as yyyyMMdd and parsing them as int makes numeric order
                // match date order, because the year comes first and then the zero-padded month
                // and day, so the time of day is ignored.
                int curDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(today));
                Date shown = fragment.calendar.getTime();
                int newDate = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(shown));
                app.helpers.DebugLog.f("curDate=" + curDate + ",newDate=" + newDate);
                // The next button is disabled once the shown date is today or later; this runs for
                // every date type, even when the calendar did not move, and only the backward step
                // in ActionClickListener enables it again.
                if (newDate >= curDate) {
                    fragment.getBinding().next.setEnabled(false);
                }
                return;
            }
            case 5: {
                Activity activity = (FirmwareSystemSettingActivity) target;
                activity.finish();
                return;
            }
            default: {
                // Reached for any index other than 0 to 5.
                UnbindDialogFragment unbindDialog = (UnbindDialogFragment) target;
                UnbindDialogFragment.UnbindDialogListener listener = unbindDialog.listener;
                if (listener != null) {
                    // The cancel counterpart of ActionClickListener's default branch, which calls
                    // onConfirm on the same listener.
                    listener.onCancel(view);
                }
                return;
            }
        }
    }
}
