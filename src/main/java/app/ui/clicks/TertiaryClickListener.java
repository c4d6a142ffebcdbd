/*
 * Dispatches a click to one of twelve actions picked by the id given at construction. The target
 * is held as a View.OnCreateContextMenuListener and cast to the activity, fragment or dialog that
 * the branch expects. Ids 0 to 10 each have a branch, and any other id dismisses the location
 * dialog. Several branches guard their action on state read from the target: a dial install in
 * progress, NFC hardware, a saved sedentary config, the ECG countdown or a device connection. The
 * fragment branch steps the shown period forward and disables next once the cursor reaches today,
 * as the calories branch of SwitchClickListener does.
 */
package app.ui.clicks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import dialog.SetLocationDialog;
import app.helpers.ExifHelper;
import kotlin.jvm.internal.Intrinsics;
import app.sedentary.StepThresholdWheelPicker;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.model.db.config.SedentaryReminderConfig;
import com.velraro.watch.ui.MainActivity;
import com.velraro.watch.ui.device.BindDeviceActivity;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.daldedor.custom.DialCustomActivity;
import com.velraro.watch.ui.device.nfc.CardBagNoCardActivity;
import com.velraro.watch.ui.device.nfc.ControlCardActivity;
import com.velraro.watch.ui.device.notdisturb.NotDisturbActivity;
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity;
import com.velraro.watch.ui.home.ecg.EcgActivity;
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryActivity;
import com.velraro.watch.ui.home.dortanix.DortaNixFragment;
import com.velraro.watch.ui.login.WeightEnSettingActivity;
import com.velraro.watch.ui.mine.setting.aboutus.FirmwareLogActivity;
import com.velraro.watch.ui.sport.record.detail.DortaNixDetailActivity;
import com.wildma.pictureselector.PictureSelectActivity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

public final class TertiaryClickListener implements View.OnClickListener {

    public final int id;

    /**
     * The shared listener interface lets one field hold activities, fragments and dialogs alike;
     * each branch casts to its concrete type, and a mismatch throws ClassCastException on click.
     */
    public final View.OnCreateContextMenuListener target;

    public TertiaryClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int i) {
        this.id = i;
        this.target = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // Starting the scan is delegated to a static helper on BindDeviceActivity, which
                // receives the cast activity.
                BindDeviceActivity.startScanFromClick((BindDeviceActivity) this.target);
                return;
            case 1:
                AutoTestSettingActivity autoTestSettingActivity = (AutoTestSettingActivity) this.target;
                AutoTestSettingActivity.Companion companion1 = AutoTestSettingActivity.Companion;
                Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
                autoTestSettingActivity.showBloodPressureIntervalPicker();
                return;
            case 2:
                DialCustomActivity dialCustomActivity = (DialCustomActivity) this.target;
                Object companion2 = DialCustomActivity.Companion;
                Intrinsics.checkNotNullParameter(dialCustomActivity, "this$0");
                // While a dial is installing, only a short toast is shown (0 is
                // Toast.LENGTH_SHORT) and the picker is not opened.
                if (dialCustomActivity.installing) {
                    Toast.makeText(dialCustomActivity, R.string.installing, 0).show();
                    return;
                } else {
                    // The activity is wrapped in a WeakReference and read back at once, before the
                    // intent is built.
                    Reference reference = new WeakReference<>(dialCustomActivity);
                    Reference fragmentReference = new WeakReference<>(null);
                    // Crop size and ratio both come from the dial's width and height, so the
                    // picker is asked to crop to that size with the same aspect.
                    int cropWidth = dialCustomActivity.width;
                    int cropHeight = dialCustomActivity.height;
                    Activity activity = (Activity) reference.get();
                    androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) fragmentReference.get();
                    Intent pickIntent = new Intent(activity, PictureSelectActivity.class);
                    pickIntent.putExtra("enable_crop", true);
                    pickIntent.putExtra("crop_width", cropWidth);
                    pickIntent.putExtra("crop_Height", cropHeight);
                    pickIntent.putExtra("ratio_Width", cropWidth);
                    pickIntent.putExtra("ratio_Height", cropHeight);
                    // Started from the fragment when one is given, else from the activity
                    if (fragment != null) {
                        fragment.startActivityForResult(pickIntent, 21);
                    } else {
                        // The result returns to onActivityResult of the starting component with
                        // request code 21.
                        activity.startActivityForResult(pickIntent, 21);
                    }
                    return;
                }
            case 3:
                CardBagNoCardActivity cardBagNoCardActivity = (CardBagNoCardActivity) this.target;
                Object companion3 = CardBagNoCardActivity.Companion;
                // A null target passes the cast and fails at this Kotlin null check, before any
                // feature lookup.
                Intrinsics.checkNotNullParameter(cardBagNoCardActivity, "this$0");
                // On a device that lacks the android.hardware.nfc feature, a short toast is shown
                // and ControlCardActivity is not opened.
                if (!cardBagNoCardActivity.getPackageManager().hasSystemFeature("android.hardware.nfc")) {
                    Toast.makeText(cardBagNoCardActivity, R.string.device_tip_1005, 0).show();
                    return;
                }
                Intent intent = new Intent(cardBagNoCardActivity, (Class<?>) ControlCardActivity.class);
                intent.putExtra("from", 0);
                cardBagNoCardActivity.startActivity(intent);
                return;
            case 4:
                NotDisturbActivity notDisturbActivity = (NotDisturbActivity) this.target;
                Object companion4 = NotDisturbActivity.Companion;
                Intrinsics.checkNotNullParameter(notDisturbActivity, "this$0");
                notDisturbActivity.finish();
                return;
            case 5:
                SedentaryReminderActivity sedentaryReminderActivity = (SedentaryReminderActivity) this.target;
                Object companion5 = SedentaryReminderActivity.Companion;
                Intrinsics.checkNotNullParameter(sedentaryReminderActivity, "this$0");
                StepThresholdWheelPicker stepThresholdWheelPicker = new StepThresholdWheelPicker(sedentaryReminderActivity);
                // Shown first and then moved to the saved step threshold, so it opens on the
                // current value.
                stepThresholdWheelPicker.show();
                ArrayList arrayList = sedentaryReminderActivity.stepThresholdOptions;
                SedentaryReminderConfig sedentaryReminderConfig = sedentaryReminderActivity.config;
                if (sedentaryReminderConfig != null) {
                    // indexOf returns -1 when the saved threshold is not in stepThresholdOptions,
                    // and that value is passed on unchanged.
                    stepThresholdWheelPicker.selectIndex(arrayList.indexOf(sedentaryReminderConfig.getStepThreshold()));
                    return;
                } else {
                    // A null config is an unset Kotlin lateinit property; this call always throws,
                    // so throw null is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
            case 6:
                EcgActivity ecgActivity = (EcgActivity) this.target;
                Object companion6 = EcgActivity.Companion;
                Intrinsics.checkNotNullParameter(ecgActivity, "this$0");
                // History opens only while remainingSeconds equals totalSeconds; with any other
                // value the tap is ignored.
                if (ecgActivity.remainingSeconds == ecgActivity.totalSeconds) {
                    ecgActivity.startActivity(new Intent(ecgActivity, (Class<?>) EcgHistoryActivity.class));
                    return;
                }
                return;
            case 7:
                DortaNixFragment dortaNixFragment = (DortaNixFragment) this.target;
                DortaNixFragment.Factory factory = DortaNixFragment.FACTORY;
                Intrinsics.checkNotNullParameter(dortaNixFragment, "this$0");
                String str = dortaNixFragment.dateType;
                if (str != null) {
                    // Hash checks only narrow the choice and equals confirms it; a null or
                    // unlisted dateType leaves the period unchanged but still runs the today
                    // check.
                    int iHashCode = str.hashCode();
                    if (iHashCode != 99228) {
                        if (iHashCode != 3645428) {
                            if (iHashCode == 104080000 && str.equals("month")) {
                                dortaNixFragment.calendar.add(Calendar.MONTH, 1);
                                // Landing in the current month moves the cursor to today so that
                                // the check below sees it. Example: cursor on the 5th, today the
                                // 12th; a month forward gives the 5th of this month, the move
                                // makes it the 12th, and next is then disabled.
                                DateTextHelper.moveToTodayInCurrentMonth(dortaNixFragment.calendar);
                                TextView textView = dortaNixFragment.getBinding().dateTv;
                                DateTextHelper.setDateText(dortaNixFragment.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> mutableLiveData = dortaNixFragment.timeRange;
                                MonthRangeUtils.setMonthRange(dortaNixFragment.calendar, "calendar.time", mutableLiveData);
                            }
                        } else if (str.equals("week")) {
                            // Seven days forward keeps the weekday; the week utilities work out
                            // the shown week and range from that day.
                            dortaNixFragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
                            TextView textView2 = dortaNixFragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(dortaNixFragment.calendar, "calendar.time", textView2);
                            MutableLiveData<StartEndTimeBean> mutableLiveData2 = dortaNixFragment.timeRange;
                            WeekRangeUtils.setWeekRange(dortaNixFragment.calendar, "calendar.time", mutableLiveData2);
                        }
                    } else if (str.equals("day")) {
                        dortaNixFragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
                        TextView textView3 = dortaNixFragment.getBinding().dateTv;
                        // The day label comes from ExifHelper.setCalendarText and the range from
                        // DayRangeUtils, both from the stepped calendar.
                        ExifHelper.setCalendarText(dortaNixFragment.calendar, "calendar.time", textView3);
                        MutableLiveData<StartEndTimeBean> mutableLiveData3 = dortaNixFragment.timeRange;
                        DayRangeUtils.setDayRange(dortaNixFragment.calendar, "calendar.time", mutableLiveData3);
                    }
                }
                // Both dates become yyyyMMdd integers, so a plain int comparison follows calendar
                // order: the year digits outweigh the month, and the month outweighs the day.
                Date time = Calendar.getInstance().getTime();
                Intrinsics.checkNotNullExpressionValue(time, "cal.time");
                String str2 = new SimpleDateFormat("yyyyMMdd").format(time);
                Intrinsics.checkNotNullExpressionValue(str2, "str");
                int i = Integer.parseInt(str2);
                Date time2 = dortaNixFragment.calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time2, "calendar.time");
                String str3 = new SimpleDateFormat("yyyyMMdd").format(time2);
                Intrinsics.checkNotNullExpressionValue(str3, "str");
                int i2 = Integer.parseInt(str3);
                app.helpers.DebugLog.f("curDate=" + i + ",newDate=" + i2);
                // Next is disabled once the cursor is on or after today; nothing in this branch
                // enables it again.
                if (i2 >= i) {
                    dortaNixFragment.getBinding().next.setEnabled(false);
                    return;
                }
                return;
            case 8:
                WeightEnSettingActivity weightEnSettingActivity = (WeightEnSettingActivity) this.target;
                WeightEnSettingActivity.Companion companion8 = WeightEnSettingActivity.Companion;
                Intrinsics.checkNotNullParameter(weightEnSettingActivity, "this$0");
                // Opens the main screen and finishes this one, so back does not return to the
                // weight step.
                weightEnSettingActivity.startActivity(new Intent(weightEnSettingActivity, (Class<?>) MainActivity.class));
                weightEnSettingActivity.finish();
                return;
            case 9:
                FirmwareLogActivity firmwareLogActivity = (FirmwareLogActivity) this.target;
                Object companion9 = FirmwareLogActivity.Companion;
                Intrinsics.checkNotNullParameter(firmwareLogActivity, "this$0");
                // Command 128 is sent only while connected; otherwise the tap does nothing and
                // gives no feedback.
                if (firmwareLogActivity.isConnected()) {
                    firmwareLogActivity.connection.sendCommand(128);
                    return;
                }
                return;
            case 10:
                DortaNixDetailActivity dortaNixDetailActivity = (DortaNixDetailActivity) this.target;
                Object companion10 = DortaNixDetailActivity.Companion;
                Intrinsics.checkNotNullParameter(dortaNixDetailActivity, "this$0");
                dortaNixDetailActivity.finish();
                return;
            default:
                SetLocationDialog setLocationDialog = (SetLocationDialog) this.target;
                SetLocationDialog.Companion companion11 = SetLocationDialog.Companion;
                Intrinsics.checkNotNullParameter(setLocationDialog, "this$0");
                // This branch only dismisses; unlike the default branch of SecondaryClickListener,
                // it stores no consent and requests no permission.
                setLocationDialog.dismiss();
                return;
        }
    }
}
