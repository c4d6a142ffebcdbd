/*
 * Routes a click to one of nine actions, chosen by the action code given at construction, on the
 * owning activity cast to the screen type each case needs. The largest case saves the contact
 * list: it checks that the device is connected and ready, that a user is stored, and that no more
 * than ten contacts are checked. It then replaces the stored contacts, sends the checked ones over
 * the BLE connection, posts an update event and closes the screen. Other cases toggle the scanner
 * flashlight, start or stop an HRV test from the button's selected state, request battery level
 * before a firmware update, or close or open screens.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.huawei.hms.hmsscankit.RemoteView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.db.config.ContactData;
import com.velraro.watch.network.bean.User;
import com.velraro.watch.ui.UiFlags;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.contacts.edit.ContactListActivity;
import com.velraro.watch.ui.device.firmwareupdate.FirmwareUpdateActivity;
import com.velraro.watch.ui.device.nfc.CommonProblemActivity;
import com.velraro.watch.ui.device.qrcard.ScanQrcodeActivity;
import com.velraro.watch.ui.home.bloodpressure.BloodPressureDescActivity;
import com.velraro.watch.ui.home.hrv.HRVActivity;
import com.velraro.watch.ui.home.sleep.SleepDescActivity;
import com.velraro.watch.ui.login.LoginActivity;
import com.velraro.watch.ui.login.register.RegisterActivity;

import app.helpers.ExifHelper;
import kotlin.jvm.internal.Intrinsics;
import app.device2.AppPreferences;
import device.command.ContactEntry;
import androidx.appcompat.app.AppCompatActivity;
import app.contacts.ContactItemBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.litepal.LitePal;

import databinding.ActivityHrvBinding;

// Shared click listener for several screens; action selects the handler.
public final class MultiActivityClickListener implements View.OnClickListener {
    /**
     * Values 0 to 7 have their own cases, and every other value reaches the default case, which
     * expects a LoginActivity.
     */
    public final int action;
    /**
     * Cast in each case to the activity type that case needs; a mismatched pairing throws
     * ClassCastException when clicked.
     */
    public final AppCompatActivity owner;

    public MultiActivityClickListener(AppCompatActivity owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        // Only the contact-saving case reads or clears this flag.
        boolean canSave = true;
        switch (action) {
            case 0: {
                AutoTestSettingActivity autoTestSettingActivity = (AutoTestSettingActivity) this.owner;
                int resultOkCode = AutoTestSettingActivity.RESULT_OK_CODE;
                Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
                // Same auto-test screen as the other listeners, but this opens the pressure
                // interval picker.
                autoTestSettingActivity.showPressureIntervalPicker();
                return;
            }
            // Saves the checked contacts (at most 10) and sends them to the device
            case 1: {
                ContactListActivity contactListActivity = (ContactListActivity) this.owner;
                int defaultValue = ContactListActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(contactListActivity, "this$0");
                // Both the BLE link and the device-ready flag must be set; otherwise a short toast
                // (length 0, LENGTH_SHORT) is shown and nothing is saved.
                if (!contactListActivity.bleConnection.connected || !UiFlags.getDeviceReady()) {
                    Toast.makeText((Context) contactListActivity, (int) R.string.please_connect_device_first, 0).show();
                    return;
                }
                String userInfo = AppPreferences.instance.getUserInfo2();
                // The user comes from JSON stored in preferences; if it is missing, empty, or
                // parses to null, the click returns without any message.
                User user = userInfo == null || userInfo.length() == 0 ? null : (User) ExifHelper.fromJson(User.class, userInfo);
                if (user == null) {
                    return;
                }
                ContactItemBinder adapter = contactListActivity.adapter;
                if (adapter != null) {
                    List contacts = adapter.getData();
                    // Counts the checked entries first, so that the limit is enforced before
                    // anything is written.
                    int count = 0;
                    Iterator checkedIterator = contacts.iterator();
                    while (checkedIterator.hasNext()) {
                        if (((ContactData) checkedIterator.next()).isChecked()) {
                            count++;
                        }
                    }
                    // More than ten checked entries blocks the save: eleven checked shows the tip
                    // and writes nothing, while exactly ten goes ahead.
                    if (count > 10) {
                        String string = contactListActivity.getString(R.string.tip_max_common_contacts);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tip_max_common_contacts)");
                        Toast.makeText((Context) contactListActivity, string, 0).show();
                        canSave = false;
                    }
                    if (!canSave) {
                        return;
                    }
                    Iterator saveIterator = contacts.iterator();
                    while (saveIterator.hasNext()) {
                        ContactData contact = (ContactData) saveIterator.next();
                        // Every contact in the adapter, checked or not, is stamped with the user's
                        // id (through String.valueOf and parseInt) and marked as not uploaded.
                        contact.setUserId(Integer.parseInt(String.valueOf(user.getId())));
                        contact.setUpload(false);
                        int userId = contact.getUserId();
                        String idx = contact.getIdx();
                        boolean isChecked = contact.isChecked();
                        String name = contact.getName();
                        StringBuilder sb = new StringBuilder();
                        sb.append("save userId=");
                        sb.append(userId);
                        sb.append(",idx=");
                        sb.append(idx);
                        sb.append(", isChecked=");
                        sb.append(isChecked);
                        sb.append(", name=");
                        sb.append(name);
                        app.helpers.DebugLog.f(sb.toString());
                    }
                    // deleteAll with no conditions removes every stored ContactData row, and
                    // saveAll then writes the adapter's list, so the table ends up holding just
                    // this list.
                    LitePal.deleteAll(ContactData.class);
                    LitePal.saveAll(contacts);
                    ArrayList arrayList = new ArrayList();
                    // Only checked contacts are sent; checkNotNull throws if one of them has a
                    // null name or phone, and by then the database has already been rewritten.
                    for (ContactData contact : (Iterable<ContactData>) contacts) {
                        if (contact.isChecked()) {
                            String name = contact.getName();
                            Intrinsics.checkNotNull(name);
                            String phone = contact.getPhone();
                            Intrinsics.checkNotNull(phone);
                            arrayList.add(new ContactEntry(name, phone));
                        }
                    }
                    // The checked list is sent to the device first, then the update event is
                    // posted and the screen is closed.
                    contactListActivity.bleConnection.sendRecordList(arrayList);
                    LiveEventBus.get("action_update_contact").post("contact");
                    Toast.makeText((Context) contactListActivity, (int) R.string.set_success, 0).show();
                    contactListActivity.finish();
                    return;
                }
                // Reached only when the adapter was never set; the helper throws
                // UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            case 2: {
                FirmwareUpdateActivity firmwareUpdateActivity = (FirmwareUpdateActivity) this.owner;
                int defaultFlag = FirmwareUpdateActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(firmwareUpdateActivity, "this$0");
                // Only the battery query starts here; the rest of the firmware-update flow
                // continues in BatteryLevelListener once the level arrives.
                firmwareUpdateActivity.dataManager.getBatteryLevel(new FirmwareUpdateActivity.BatteryLevelListener(firmwareUpdateActivity));
                return;
            }
            case 3: {
                CommonProblemActivity commonProblemActivity = (CommonProblemActivity) this.owner;
                int defaultValue = CommonProblemActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(commonProblemActivity, "this$0");
                commonProblemActivity.finish();
                return;
            }
            // Toggles the flashlight and swaps the button icon
            case 4: {
                ScanQrcodeActivity scanQrcodeActivity = (ScanQrcodeActivity) this.owner;
                int defaultFlag = ScanQrcodeActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(scanQrcodeActivity, "this$0");
                RemoteView remoteView = scanQrcodeActivity.remoteView;
                boolean lightOn = false;
                // The light counts as on only when remoteView exists and reports it on; a null
                // view takes the off branch.
                if (remoteView != null && remoteView.getLightStatus()) {
                    lightOn = true;
                }
                // Both branches call switchLight. Index 1 of flashlightIcons is set after
                // switching from on, and index 0 after switching from off.
                if (lightOn) {
                    RemoteView toggleView = scanQrcodeActivity.remoteView;
                    if (toggleView != null) {
                        toggleView.switchLight();
                    }
                    ImageView flashButton = scanQrcodeActivity.flushButton;
                    if (flashButton != null) {
                        flashButton.setImageResource(scanQrcodeActivity.flashlightIcons[1]);
                        return;
                    }
                    return;
                }
                RemoteView toggleView = scanQrcodeActivity.remoteView;
                if (toggleView != null) {
                    toggleView.switchLight();
                }
                ImageView flashButton = scanQrcodeActivity.flushButton;
                if (flashButton != null) {
                    flashButton.setImageResource(scanQrcodeActivity.flashlightIcons[0]);
                    return;
                }
                return;
            }
            case 5: {
                BloodPressureDescActivity bloodPressureDescActivity = (BloodPressureDescActivity) this.owner;
                int initialValue = BloodPressureDescActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(bloodPressureDescActivity, "this$0");
                bloodPressureDescActivity.finish();
                return;
            }
            // Starts or stops the HRV test depending on the button's selected state
            case 6: {
                HRVActivity hrvActivity = (HRVActivity) this.owner;
                int defaultValue = HRVActivity.TEST_TYPE;
                Intrinsics.checkNotNullParameter(hrvActivity, "this$0");
                // The selected state marks a running test. This branch sends 0 with the command
                // id, restores the start label, cancels the timer, hides the testing layout (4 is
                // INVISIBLE) and refreshes the day, week and month fragments.
                if (view.isSelected()) {
                    hrvActivity.getBleConnection().sendPair(hrvActivity.getCommandId(), 0);
                    ((ActivityHrvBinding) hrvActivity.getBinding()).testButton.setText(hrvActivity.getString(R.string.start_handle_test));
                    hrvActivity.countDownTimer.cancel();
                    ((ActivityHrvBinding) hrvActivity.getBinding()).timeText.setText(hrvActivity.getString(R.string.rest_time));
                    ((ActivityHrvBinding) hrvActivity.getBinding()).testingLayout.setVisibility(4);
                    hrvActivity.getDayFragment().refreshData();
                    hrvActivity.getWeekFragment().refreshData();
                    hrvActivity.getMonthFragment().refreshData();
                } else {
                    // Not selected: sends 1 with the command id, shows the stop label, starts the
                    // countdown and makes the testing layout visible (0 is VISIBLE).
                    hrvActivity.getBleConnection().sendPair(hrvActivity.getCommandId(), 1);
                    ((ActivityHrvBinding) hrvActivity.getBinding()).testButton.setText(hrvActivity.getString(R.string.stop_handle_test));
                    hrvActivity.countDownTimer.start();
                    ((ActivityHrvBinding) hrvActivity.getBinding()).testingLayout.setVisibility(0);
                }
                // Flipping the selection last means the next click takes the other branch.
                view.setSelected(!view.isSelected());
                return;
            }
            case 7: {
                SleepDescActivity sleepDescActivity = (SleepDescActivity) this.owner;
                int defaultTab = SleepDescActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(sleepDescActivity, "this$0");
                sleepDescActivity.finish();
                return;
            }
            default: {
                LoginActivity loginActivity = (LoginActivity) this.owner;
                int requestCode = LoginActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                // Any action code other than 0 to 7 opens registration; the login screen is not
                // finished, so Back returns to it.
                loginActivity.startActivity(new Intent(loginActivity, RegisterActivity.class));
            }
        }
    }
}
