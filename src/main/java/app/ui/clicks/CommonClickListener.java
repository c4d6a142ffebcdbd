/*
 * Turns a click into one fixed action on a screen, dialog or fragment: onClick switches on the
 * index given at construction and casts the target to the type that branch expects. The target is
 * typed as View.OnCreateContextMenuListener, an interface that Android activities, fragments and
 * dialogs implement, so one field can hold any of them. Several branches close or replace the
 * current screen, one sends a device command over the Bluetooth connection, and one records
 * privacy consent before moving on to login. Indices outside 0 to 9 go to the default branch,
 * which closes a card dialog and stops its timer.
 */
package app.ui.clicks;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.App;
import com.velraro.watch.model.db.config.SedentaryReminderConfig;
import com.velraro.watch.ui.MainActivity;
import com.velraro.watch.ui.device.bletakepic.BleTakePicActivity;
import com.velraro.watch.ui.device.daldedor.custom.DialCustomActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity;
import com.velraro.watch.ui.home.ecg.ecghistory.EcgHistoryActivity;
import com.velraro.watch.ui.home.sysario.WomanHealthDataActivity;
import com.velraro.watch.ui.login.LoginActivity;
import com.velraro.watch.ui.login.WeightSettingActivity;
import com.velraro.watch.ui.mine.setting.aboutus.FirmwareLogActivity;
import com.velraro.watch.ui.welcome.agreement.AskAgreementActivity;

import app.ble.task.BleConnection;
import app.ble.task.CommandTask;
import app.device2.AppPreferences;
import app.sedentary.EndTimeWheelPicker;
import app.widget.HomeTopDialog;
import dialog.CardDialog;

import java.util.ArrayList;
import java.util.Objects;

public final class CommonClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; picks the switch branch on every click.
     */
    public final int index;
    /**
     * Cast per branch, so a mismatch with the index fails only on click.
     */
    public final View.OnCreateContextMenuListener target;

    public CommonClickListener(View.OnCreateContextMenuListener listener, int index) {
        this.index = index;
        this.target = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                DeviceFragment deviceFragment = (DeviceFragment) target;
                // The menu holds two entries, scan and add device, in that order; the third
                // constructor argument receives the fragment so item clicks can act on it.
                ArrayList<HomeTopDialog.DialogItem> items = new ArrayList<>();
                items.add(new HomeTopDialog.DialogItem(deviceFragment.requireContext().getString(R.string.str_scan_it), R.drawable.ic_scan));
                items.add(new HomeTopDialog.DialogItem(deviceFragment.requireContext().getString(R.string.add_device), R.drawable.ic_device_add_black));
                Dialog dialog = new HomeTopDialog(deviceFragment.requireContext(), items, new com.applovin.exoplayer2.e.b.c_2(deviceFragment));
                synchronized (dialog) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                // Built fresh on every click, so each tap shows a new dialog.
                dialog.show();
                return;
            }
            case 1: {
                BleTakePicActivity activity = (BleTakePicActivity) target;
                androidx.camera.core.CameraSelector current = activity.cameraSelector;
                androidx.camera.core.CameraSelector selector = androidx.camera.core.CameraSelector.DEFAULT_BACK_CAMERA;
                // Toggle between the two cameras
                if (Objects.equals(current, selector)) {
                    selector = androidx.camera.core.CameraSelector.DEFAULT_FRONT_CAMERA;
                }
                activity.cameraSelector = selector;
                // The camera restarts after the field is set, so it binds with the new selector.
                activity.startCamera();
                return;
            }
            case 2: {
                DialCustomActivity activity = (DialCustomActivity) target;
                // While installing, back is blocked with a toast; the screen closes only when no
                // install is running.
                if (activity.installing) {
                    Toast.makeText(activity, "\u5b89\u88c5\u4e2d", 0).show();
                } else {
                    activity.finish();
                }
                return;
            }
            case 3: {
                CardBgShowActivity activity = (CardBgShowActivity) target;
                Intent intent = new Intent();
                // The chosen background id is returned under the key "bgID" with result -1
                // (Activity.RESULT_OK) before finishing, so the calling screen can read it from
                // its result.
                intent.putExtra("bgID", activity.bgId);
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            case 4: {
                SedentaryReminderActivity activity = (SedentaryReminderActivity) target;
                // This picker edits the sedentary reminder's own end time, unlike the
                // do-not-disturb pickers used in the other listeners.
                EndTimeWheelPicker picker = new EndTimeWheelPicker(activity);
                picker.show();
                SedentaryReminderConfig config = activity.config;
                picker.setTime(config.getEndTime());
                return;
            }
            case 5: {
                Activity activity = (EcgHistoryActivity) target;
                activity.finish();
                return;
            }
            case 6: {
                Activity activity = (WomanHealthDataActivity) target;
                activity.finish();
                return;
            }
            case 7: {
                WeightSettingActivity activity = (WeightSettingActivity) target;
                // The main screen is started before this one finishes, so pressing back from main
                // does not return to weight setting.
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                return;
            }
            case 8: {
                FirmwareLogActivity activity = (FirmwareLogActivity) target;
                // The command is sent only while connected; it is posted to the connection's push
                // handler, which runs it on that handler's thread.
                if (activity.isConnected()) {
                    BleConnection connection = activity.connection;
                    connection.pushHandler.post(new CommandTask(connection, 0, 0));
                }
                return;
            }
            case 9: {
                AskAgreementActivity activity = (AskAgreementActivity) target;
                AppPreferences preferences = AppPreferences.instance;
                // Consent is stored before initData(true) runs and before login opens, so both
                // already see it recorded.
                AppPreferences.privacyPref.setValue(preferences, AppPreferences.properties[13], Boolean.TRUE);
                App.AppHolder.getInstance().initData(true);
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                return;
            }
            default: {
                CardDialog cardDialog = (CardDialog) target;
                // The dialog is dismissed first and its timer stopped after, so the timer cannot
                // keep running once the dialog is closed.
                cardDialog.dismiss();
                cardDialog.timer.stop();
                return;
            }
        }
    }
}
