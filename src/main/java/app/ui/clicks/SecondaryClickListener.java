/*
 * Dispatches a click to one of eleven actions picked by the id given at construction, casting
 * target to the activity, fragment, binding or dialog that action expects. Ids 0 to 9 each have a
 * branch, and every other id runs the location-consent branch. A mismatched id and target
 * therefore fails with ClassCastException on the first click, not when the listener is built.
 * Actions start a scan, close or open screens, show preselected wheel pickers, step a date period
 * back, reload records, or handle location consent.
 */
package app.ui.clicks;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import databinding.MensesBinding;
import dialog.SetLocationDialog;
import app.helpers.ExifHelper;
import kotlin.jvm.internal.Intrinsics;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;
import app.device2.AppPreferences;
import kotlin.reflect.KProperty;
import app.sedentary.IntervalWheelPicker;
import app.sport.SportFragment;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.model.db.config.SedentaryReminderConfig;
import com.velraro.watch.ui.device.BindDeviceActivity;
import com.velraro.watch.ui.device.nfc.CardBagNoCardActivity;
import com.velraro.watch.ui.device.nfc.CommonProblemActivity;
import com.velraro.watch.ui.device.nfc.SearchCCardActivity;
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity;
import com.velraro.watch.ui.home.ecg.EcgActivity;
import com.velraro.watch.ui.home.sysario.SysarioActivity;
import com.velraro.watch.ui.home.dortanix.DortaNixFragment;
import com.velraro.watch.ui.login.BirthdaySettingActivity;
import com.velraro.watch.ui.login.UnitPreferenceSettingActivity;
import com.velraro.watch.ui.mine.setting.aboutus.FirmwareLogActivity;

import java.util.ArrayList;
import java.util.Arrays;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;
import java.util.Calendar;

public final class SecondaryClickListener implements View.OnClickListener {

    /**
     * Chooses the branch in onClick and is fixed for the listener's life, so one instance always
     * performs the same action.
     */
    public final int id;

    /**
     * Receiver of the action; its runtime type must be the one that the branch for id casts to.
     */
    public final Object target;

    public SecondaryClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                BindDeviceActivity bindDeviceActivity = (BindDeviceActivity) this.target;
                Object companion = BindDeviceActivity.Companion;
                // The cast above lets null through, so this Kotlin null check is where a null
                // target fails, before any action runs.
                Intrinsics.checkNotNullParameter(bindDeviceActivity, "this$0");
                bindDeviceActivity.startScan();
                return;
            case 1:
                CardBagNoCardActivity cardBagNoCardActivity = (CardBagNoCardActivity) this.target;
                Object companion1 = CardBagNoCardActivity.Companion;
                Intrinsics.checkNotNullParameter(cardBagNoCardActivity, "this$0");
                cardBagNoCardActivity.finish();
                return;
            case 2:
                SearchCCardActivity searchCCardActivity = (SearchCCardActivity) this.target;
                Object companion2 = SearchCCardActivity.Companion;
                Intrinsics.checkNotNullParameter(searchCCardActivity, "this$0");
                searchCCardActivity.startActivity(new Intent(searchCCardActivity, (Class<?>) CommonProblemActivity.class));
                return;
            case 3:
                SedentaryReminderActivity sedentaryReminderActivity = (SedentaryReminderActivity) this.target;
                Object companion3 = SedentaryReminderActivity.Companion;
                Intrinsics.checkNotNullParameter(sedentaryReminderActivity, "this$0");
                // The picker is shown first and then moved to the saved interval, so it opens on
                // the current setting.
                IntervalWheelPicker intervalWheelPicker = new IntervalWheelPicker(sedentaryReminderActivity);
                intervalWheelPicker.show();
                ArrayList arrayList = sedentaryReminderActivity.intervalOptions;
                SedentaryReminderConfig sedentaryReminderConfig = sedentaryReminderActivity.config;
                if (sedentaryReminderConfig != null) {
                    // indexOf compares with equals and yields -1 when the saved interval is not
                    // among intervalOptions; that -1 is passed on unchanged.
                    intervalWheelPicker.selectIndex(arrayList.indexOf(sedentaryReminderConfig.getInterval()));
                    return;
                } else {
                    // A null config means the Kotlin lateinit property was never set; this call
                    // always throws, so throw null only closes the branch for Java's flow rules.
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }
            case 4:
                EcgActivity ecgActivity = (EcgActivity) this.target;
                Object companion4 = EcgActivity.Companion;
                Intrinsics.checkNotNullParameter(ecgActivity, "this$0");
                ecgActivity.finish();
                return;
            case 5:
                MensesBinding sysarioBinding = (MensesBinding) this.target;
                Object companion5 = SysarioActivity.Companion;
                // Here target is a view binding rather than a screen, captured from the enclosing
                // apply block.
                Intrinsics.checkNotNullParameter(sysarioBinding, "$this_apply");
                sysarioBinding.calendarView.scrollToNext(true);
                return;
            case 6:
                DortaNixFragment dortaNixFragment = (DortaNixFragment) this.target;
                DortaNixFragment.Factory factory = DortaNixFragment.FACTORY;
                Intrinsics.checkNotNullParameter(dortaNixFragment, "this$0");
                // Enabled before stepping: a step back leaves an earlier period, so forward
                // navigation becomes possible again.
                dortaNixFragment.getBinding().next.setEnabled(true);
                String str = dortaNixFragment.dateType;
                if (str != null) {
                    // The hash comparisons only narrow the choice; each branch still confirms with
                    // equals, so an unknown string with a matching hash changes nothing.
                    int iHashCode = str.hashCode();
                    if (iHashCode != 99228) {
                        if (iHashCode != 3645428) {
                            if (iHashCode == 104080000 && str.equals("month")) {
                                // Calendar.add clamps the day to the target month's length: a step
                                // back from the 31st into a 30-day month lands on the 30th.
                                dortaNixFragment.calendar.add(Calendar.MONTH, -1);
                                TextView textView = dortaNixFragment.getBinding().dateTv;
                                // Label and range are both built from the already stepped
                                // calendar, so they always describe the same period.
                                DateTextHelper.setDateText(dortaNixFragment.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> mutableLiveData = dortaNixFragment.timeRange;
                                MonthRangeUtils.setMonthRange(dortaNixFragment.calendar, "calendar.time", mutableLiveData);
                            }
                        } else if (str.equals("week")) {
                            // A week step is seven days, which keeps the weekday; the week
                            // utilities work out from that day which week is shown and posted.
                            dortaNixFragment.calendar.add(Calendar.DAY_OF_MONTH, -7);
                            TextView textView2 = dortaNixFragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(dortaNixFragment.calendar, "calendar.time", textView2);
                            MutableLiveData<StartEndTimeBean> mutableLiveData2 = dortaNixFragment.timeRange;
                            WeekRangeUtils.setWeekRange(dortaNixFragment.calendar, "calendar.time", mutableLiveData2);
                        }
                    } else if (str.equals("day")) {
                        dortaNixFragment.calendar.add(Calendar.DAY_OF_MONTH, -1);
                        TextView textView3 = dortaNixFragment.getBinding().dateTv;
                        ExifHelper.setCalendarText(dortaNixFragment.calendar, "calendar.time", textView3);
                        MutableLiveData<StartEndTimeBean> mutableLiveData3 = dortaNixFragment.timeRange;
                        // The new start and end are posted to timeRange, the LiveData that the
                        // fragment keeps for the shown period.
                        DayRangeUtils.setDayRange(dortaNixFragment.calendar, "calendar.time", mutableLiveData3);
                    }
                }
                // A null or unlisted dateType leaves the calendar, label and range as they were.
                return;
            case 7:
                UnitPreferenceSettingActivity unitPreferenceSettingActivity = (UnitPreferenceSettingActivity) this.target;
                UnitPreferenceSettingActivity.Companion companion7 = UnitPreferenceSettingActivity.Companion;
                Intrinsics.checkNotNullParameter(unitPreferenceSettingActivity, "this$0");
                unitPreferenceSettingActivity.startActivity(new Intent(unitPreferenceSettingActivity, (Class<?>) BirthdaySettingActivity.class));
                // Finishing after the start keeps this screen off the back stack, so back from the
                // birthday step does not return here.
                unitPreferenceSettingActivity.finish();
                return;
            case 8:
                FirmwareLogActivity firmwareLogActivity = (FirmwareLogActivity) this.target;
                Object companion8 = FirmwareLogActivity.Companion;
                Intrinsics.checkNotNullParameter(firmwareLogActivity, "this$0");
                firmwareLogActivity.finish();
                return;
            case 9:
                com.velraro.watch.ui.sport.record.DortaNixFragment recordFragment = (com.velraro.watch.ui.sport.record.DortaNixFragment) this.target;
                Object dortaNixFactory = com.velraro.watch.ui.sport.record.DortaNixFragment.Companion;
                Intrinsics.checkNotNullParameter(recordFragment, "this$0");
                recordFragment.loadData();
                return;
            default:
                SetLocationDialog setLocationDialog = (SetLocationDialog) this.target;
                SetLocationDialog.Companion companion10 = SetLocationDialog.Companion;
                Intrinsics.checkNotNullParameter(setLocationDialog, "this$0");
                // The dialog object is itself cast to the handler type, whose outer field gives
                // the SportFragment that the permission work is done for.
                SportFragment.LocationPermissionHandler locationPermissionHandler = (SportFragment.LocationPermissionHandler) setLocationDialog;
                AppPreferences appPreferences = AppPreferences.INSTANCE;
                // Consent is stored as TRUE through the delegated property at index 14 before
                // permissions are checked, so it is kept whichever path follows.
                AppPreferences.setLocationPrefDelegate.setValue(appPreferences, AppPreferences.delegatedProperties[14], Boolean.TRUE);
                SportFragment sportFragment = locationPermissionHandler.outer;
                KProperty<Object>[] kPropertyArr = SportFragment.delegatedProperties;
                String[] strArr = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
                // EasyPermissions.hasPermissions is true only when every listed permission is
                // granted, so both coarse and fine location are needed to skip the request.
                if (EasyPermissions.hasPermissions(sportFragment.requireContext(), (String[]) Arrays.copyOf(strArr, 2))) {
                    sportFragment.requestLocationUpdates();
                } else {
                    // The request is made through the fragment with request code 100; the
                    // rationale string and the platform OK and Cancel labels are used for the
                    // explanation dialog.
                    PermissionRequest.Builder permissionRequestBuilder = new PermissionRequest.Builder(sportFragment, 100, (String[]) Arrays.copyOf(strArr, 2));
                    permissionRequestBuilder.setRationale(R.string.str_location_EasyPermissions);
                    permissionRequestBuilder.setPositiveButtonText(android.R.string.ok);
                    permissionRequestBuilder.setNegativeButtonText(android.R.string.cancel);
                    EasyPermissions.requestPermissions(permissionRequestBuilder.build());
                }
                // Dismissed on both paths, after updates have started or the request has been
                // made.
                setLocationDialog.dismiss();
                return;
        }
    }
}
