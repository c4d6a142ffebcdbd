/*
 * Turns a click into one fixed action on a screen object: the caller supplies a target and an
 * index, and onClick switches on the index, casts the target to the type that branch expects, and
 * acts on it. The index and the target type must match, or the cast throws ClassCastException on
 * the first click. Branches read and write shared fields on their targets, such as the dial
 * download and install flags, the dial bean, the history calendar and the unbind dialog's
 * listener. Any index outside 0 to 9 falls through to the default branch, which treats the target
 * as an unbind dialog and confirms it.
 */
package app.ui.clicks;

import app.datetext.MonthTextHelper;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.model.db.config.NotDisturbConfig;
import com.velraro.watch.model.db.config.SedentaryReminderConfig;
import com.velraro.watch.network.bean.DialBean;
import com.velraro.watch.network.bean.User;
import com.velraro.watch.ui.device.bletakepic.BleTakePicActivity;
import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.notdisturb.NotDisturbActivity;
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity;
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryDimFragment;
import com.velraro.watch.ui.home.step.StepActivity;
import com.velraro.watch.ui.login.forgetpass.ForgetPassActivity;
import com.velraro.watch.ui.mine.setting.cancelaccount.CancelAccountActivity;

import app.account.DeleteAccountDialog;
import app.account.UnbindDeviceDialog;
import app.callback.DownloadTask;
import app.helpers.DayTextHelper;
import app.notdisturb.EndTimePicker;
import app.sedentary.NotDisturbEndTimePicker;
import brilenia.BrileNiaDelegate;
import brilenia.DialDownloadCallback;
import dialog.UnbindDialogFragment;

import java.io.File;
import java.util.Calendar;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chosen once at construction, so a given instance performs the same branch on every click.
     */
    public final int index;
    /**
     * Held as Object and cast per branch, so a wrong pairing of target and index only fails when
     * the view is clicked.
     */
    public final Object target;

    public ActionClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                DeviceFragment deviceFragment = (DeviceFragment) target;
                UnbindDialogFragment unbindDialog = new UnbindDialogFragment();
                // The dialog is stored on the fragment before it is shown, so the fragment can
                // reach the open dialog later.
                deviceFragment.unbindDeviceDialog = unbindDialog;
                // The default branch of this class reads this listener field and calls onConfirm
                // on it, so the fragment receives the confirm click.
                unbindDialog.listener = deviceFragment;
                unbindDialog.show(deviceFragment.getParentFragmentManager(), "unbindDeviceDialog");
                return;
            }
            case 1: {
                BleTakePicActivity activity = (BleTakePicActivity) target;
                activity.takePhoto();
                return;
            }
            case 2: {
                BrileNiaActivity activity = (BrileNiaActivity) target;
                // The downloading flag is checked before the installing flag, and either one only
                // shows a short toast (0 is Toast.LENGTH_SHORT), so repeated taps never start a
                // second download or install.
                if (activity.downloading) {
                    Toast.makeText(activity, R.string.downloading, 0).show();
                } else if (activity.installing) {
                    Toast.makeText(activity, R.string.installing, 0).show();
                } else {
                    DialBean bean = activity.dialBean;
                    // A paid dial that has not been bought cannot be installed
                    if (bean != null && bean.getCharge() == 2) {
                        // Only when both the charge check and the purchase check match does it
                        // show the delegate dialog and stop; a null dialBean skips this check
                        // entirely.
                        DialBean current = activity.dialBean;
                        if (current != null && current.is_buy() == 0) {
                            new BrileNiaDelegate(activity).show();
                            return;
                        }
                    }
                    DialBean current = activity.dialBean;
                    // With no dial bean the path is null, and new File(null) throws
                    // NullPointerException, which the catch below absorbs, leaving downloaded
                    // false.
                    String filePath = current != null ? current.getFilePath() : null;
                    boolean downloaded = false;
                    try {
                        downloaded = new File(filePath).exists();
                    } catch (Exception e) {
                        // a missing path counts as not downloaded
                    }
                    // An existing file at the dial's path is installed straight from disk;
                    // otherwise the dial is first downloaded to that same path.
                    if (downloaded) {
                        DialBean dial = activity.dialBean;
                        if (dial != null) {
                            activity.installDial(dial.getFilePath());
                        }
                    } else {
                        DialBean dial = activity.dialBean;
                        if (dial != null) {
                            // The flag is set before the task starts, so any tap during the
                            // download takes the toast branch above.
                            activity.downloading = true;
                            String path = dial.getFilePath();
                            // The task gets the destination path and a callback wrapping the
                            // activity; the source URL is passed as the only element of the
                            // execute array.
                            new DownloadTask(path, new DialDownloadCallback(activity)).execute(new String[]{dial.getBin_url()});
                        }
                    }
                }
                return;
            }
            case 3: {
                CardBgShowActivity activity = (CardBgShowActivity) target;
                // Each of the three listener classes passes its own fixed number to
                // selectBackground: 10, 11 or 12.
                activity.selectBackground(11);
                return;
            }
            case 4: {
                NotDisturbActivity activity = (NotDisturbActivity) target;
                EndTimePicker picker = new EndTimePicker(activity);
                // The picker is shown first and then set to the saved end time, so it opens on the
                // current configuration rather than a default.
                picker.show();
                NotDisturbConfig config = activity.getConfig();
                picker.setTime(config.getEndTime());
                return;
            }
            case 5: {
                SedentaryReminderActivity activity = (SedentaryReminderActivity) target;
                // This picker edits the sedentary reminder's do-not-disturb end time, not the
                // reminder's own end time.
                NotDisturbEndTimePicker picker = new NotDisturbEndTimePicker(activity);
                picker.show();
                SedentaryReminderConfig config = activity.config;
                picker.setTime(config.getNotDisturbEndTime());
                return;
            }
            case 6: {
                // Step back one day, week or month
                EcgHistoryDimFragment fragment = (EcgHistoryDimFragment) target;
                // Moving back always re-enables next, which the forward branch in
                // NavigationClickListener disables once the shown date reaches today.
                fragment.getBinding().next.setEnabled(true);
                String dateType = fragment.dateType;
                // A switch on a null String throws NullPointerException, hence the check; an
                // unknown type leaves the calendar unchanged but still re-enables next.
                if (dateType != null) {
                    switch (dateType) {
                        case "month": {
                            // Calendar.add clamps the day, so stepping back from the 31st of March
                            // lands on the last day of February.
                            fragment.calendar.add(Calendar.MONTH, -1);
                            TextView dateText = fragment.getBinding().dateTv;
                            // The label and the range both read the same calendar, so they update
                            // only after the shift above; the range is published through the
                            // fragment's live data for its observers.
                            MonthTextHelper.showMonth(fragment.calendar, "calendar.time", dateText);
                            MutableLiveData<StartEndTimeBean> range = fragment.rangeLiveData;
                            MonthRangeUtils.setMonthRange(fragment.calendar, "calendar.time", range);
                            break;
                        }
                        case "week": {
                            // A week is stepped back as seven days from the current calendar
                            // position.
                            fragment.calendar.add(Calendar.DAY_OF_MONTH, -7);
                            TextView dateText = fragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(fragment.calendar, "calendar.time", dateText);
                            MutableLiveData<StartEndTimeBean> range = fragment.rangeLiveData;
                            WeekRangeUtils.setWeekRange(fragment.calendar, "calendar.time", range);
                            break;
                        }
                        case "day": {
                            // One day back; Calendar.add rolls month and year as needed.
                            fragment.calendar.add(Calendar.DAY_OF_MONTH, -1);
                            TextView dateText = fragment.getBinding().dateTv;
                            DayTextHelper.showDay(fragment.calendar, "calendar.time", dateText);
                            MutableLiveData<StartEndTimeBean> range = fragment.rangeLiveData;
                            DayRangeUtils.setDayRange(fragment.calendar, "calendar.time", range);
                            break;
                        }
                    }
                }
                return;
            }
            case 7: {
                // Only finish() is needed, so the target is narrowed to Activity after the cast.
                Activity activity = (StepActivity) target;
                activity.finish();
                return;
            }
            case 8: {
                Activity activity = (ForgetPassActivity) target;
                activity.finish();
                return;
            }
            case 9: {
                CancelAccountActivity activity = (CancelAccountActivity) target;
                User user = activity.user;
                // With no loaded user the click does nothing; a status of 1 opens the
                // unbind-device dialog and any other status opens the delete-account dialog.
                if (user != null) {
                    if (user.getStatus() == 1) {
                        new UnbindDeviceDialog(activity).show();
                    } else {
                        new DeleteAccountDialog(activity).show();
                    }
                }
                return;
            }
            default: {
                // Reached for every index other than 0 to 9, including negative ones.
                UnbindDialogFragment unbindDialog = (UnbindDialogFragment) target;
                UnbindDialogFragment.UnbindDialogListener listener = unbindDialog.listener;
                // A dialog with no listener ignores the click.
                if (listener != null) {
                    listener.onConfirm(view);
                }
                return;
            }
        }
    }
}
