/*
 * Turns a click into one fixed action on a screen or dialog: onClick switches on the index given
 * at construction and casts the target to the matching type. The branches start device binding
 * after checking Bluetooth and location, open time pickers loaded with the saved settings, choose
 * a card background, close screens, and save a weight built from two wheel selections. Indices
 * outside 0 to 7 go to the default branch, which closes a card dialog and stops its timer.
 */
package app.ui.clicks;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.db.config.NotDisturbConfig;
import com.velraro.watch.model.db.config.SedentaryReminderConfig;
import com.velraro.watch.ui.device.bletakepic.BleTakePicActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.notdisturb.NotDisturbActivity;
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity;
import com.velraro.watch.ui.home.dortanix.detail.DeviceDortaNixDetailActivity;
import com.velraro.watch.ui.login.WeightSettingActivity;
import com.velraro.watch.ui.mine.setting.cancelaccount.CancelAccountActivity;

import app.device2.AppPreferences;
import app.login.ui.UpdateUserViewModel;
import app.notdisturb.StartTimePicker;
import app.sedentary.NotDisturbStartTimePicker;
import viewmodel.ViewModelProviderHelper;
import dialog.CardDialog;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; chooses the branch run on every click.
     */
    public final int index;
    /**
     * Limited to types implementing View.OnCreateContextMenuListener, such as activities,
     * fragments and dialogs, and cast per branch on click.
     */
    public final View.OnCreateContextMenuListener target;

    public SettingsClickListener(View.OnCreateContextMenuListener listener, int index) {
        this.index = index;
        this.target = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                DeviceFragment deviceFragment = (DeviceFragment) target;
                BluetoothAdapter adapter = deviceFragment.bluetoothAdapter;
                // Bluetooth must be on first; when it is off the user only gets a toast, and
                // location is not checked.
                if (!adapter.isEnabled()) {
                    Toast.makeText(deviceFragment.requireContext(), deviceFragment.getString(R.string.str_blecantopen), 0).show();
                } else {
                    Context context = deviceFragment.requireContext();
                    boolean locationEnabled;
                    try {
                        // A location_mode of 0 means location is off; a missing setting is logged
                        // and also counts as off.
                        locationEnabled = Settings.Secure.getInt(context.getContentResolver(), "location_mode") != 0;
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        locationEnabled = false;
                    }
                    if (!locationEnabled) {
                        // Scanning needs location services turned on
                        Toast.makeText(deviceFragment.requireContext(), deviceFragment.getString(R.string.toast_notification_gps), 0).show();
                        // The system location settings screen opens, and binding does not
                        // continue, so the user has to tap again after turning location on.
                        deviceFragment.requireActivity().startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    } else {
                        // Binding is reached only with both Bluetooth and location on.
                        deviceFragment.jumpToBindDeviceActivity();
                    }
                }
                return;
            }
            case 1: {
                Activity activity = (BleTakePicActivity) target;
                activity.finish();
                return;
            }
            case 2: {
                CardBgShowActivity activity = (CardBgShowActivity) target;
                // Passes 10, where the other listener classes pass 11 and 12.
                activity.selectBackground(10);
                return;
            }
            case 3: {
                NotDisturbActivity activity = (NotDisturbActivity) target;
                StartTimePicker picker = new StartTimePicker(activity);
                // Shown and then set to the saved start time, so the picker opens on the current
                // value.
                picker.show();
                NotDisturbConfig config = activity.getConfig();
                picker.setTime(config.getStartTime());
                return;
            }
            case 4: {
                SedentaryReminderActivity activity = (SedentaryReminderActivity) target;
                // This picker edits the sedentary reminder's do-not-disturb start time.
                NotDisturbStartTimePicker picker = new NotDisturbStartTimePicker(activity);
                picker.show();
                SedentaryReminderConfig config = activity.config;
                picker.setTime(config.getNotDisturbStartTime());
                return;
            }
            case 5: {
                Activity activity = (DeviceDortaNixDetailActivity) target;
                activity.finish();
                return;
            }
            case 6: {
                WeightSettingActivity activity = (WeightSettingActivity) target;
                String token = AppPreferences.instance.getToken2();
                // A missing token is sent as an empty string rather than null.
                String userToken = token == null ? "" : token;
                int intValue = ((Number) activity.weightValues.get(activity.weightIndex)).intValue();
                // The whole part comes from one wheel and the tenths from another: a whole value
                // of 70 and a decimal value of 5 give 70 + 5 × 0.1 = 70.5.
                double weight = ((Number) activity.decimalValues.get(activity.decimalIndex)).intValue() * 0.1 + intValue;
                ((UpdateUserViewModel) ViewModelProviderHelper.get(activity, UpdateUserViewModel.class)).updateUser(userToken, "weight", String.valueOf(weight));
                return;
            }
            case 7: {
                Activity activity = (CancelAccountActivity) target;
                activity.finish();
                return;
            }
            default: {
                CardDialog cardDialog = (CardDialog) target;
                // Dismisses the dialog and then stops its timer, the same steps as
                // CommonClickListener's default branch.
                cardDialog.dismiss();
                cardDialog.timer.stop();
                return;
            }
        }
    }
}
