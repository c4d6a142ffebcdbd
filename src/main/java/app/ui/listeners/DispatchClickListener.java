/*
 * Dispatches clicks for another set of screens by index. onClick casts the stored target to the
 * screen type that index expects and runs its action. The actions range from opening pickers and
 * closing screens to starting a custom dial install, opening the NFC card flow, saving and sending
 * do-not-disturb settings, starting an ECG measurement, converting a pound weight to kilograms for
 * the user update, and requesting the firmware log. The whole dispatch sits in a try block whose
 * catch rethrows through a generic helper, so a checked exception from loading the ECG GIF leaves
 * onClick unwrapped even though onClick declares none.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.ui.UiFlags;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.daldedor.custom.DialCustomActivity;
import com.velraro.watch.ui.device.nfc.CardBagNoCardActivity;
import com.velraro.watch.ui.device.nfc.ControlCardActivity;
import com.velraro.watch.ui.device.notdisturb.NotDisturbActivity;
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity;
import com.velraro.watch.ui.home.ecg.EcgActivity;
import com.velraro.watch.ui.home.dortanix.DortaNixFragment;
import com.velraro.watch.ui.login.WeightEnSettingActivity;
import com.velraro.watch.ui.mine.setting.aboutus.FirmwareLogActivity;
import com.velraro.watch.ui.welcome.agreement.AskAgreementActivity;

import com.velraro.watch.databinding.ActivityEcgBinding;
import app.ble.task.BleConnection;
import app.ble.task.CommandTask;
import app.ble.task.FeatureToggleTask;
import device.command.NotDisturbConfig2;
import app.commands.NotDisturbCommand;
import app.device2.AppPreferences;
import app.runnable.BleDataTask;
import app.ecgdata.EcgValueListener;
import app.helpers.DebugLog;
import app.login.ui.UpdateUserViewModel;
import app.sedentary.StartTimeWheelPicker;
import viewmodel.ViewModelProviderHelper;
import cyritor.BatteryCheckCallback;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import org.litepal.crud.LitePalSupport;

import pl.droidsonroids.gif.GifDrawable;

public final class DispatchClickListener implements View.OnClickListener {
    /**
     * Indexes 0 to 8 each have a case. Every other value reaches the default branch and must be
     * paired with an AskAgreementActivity target, or the cast fails.
     */
    public final int index;
    public final Object target;

    public DispatchClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.index) {
                case 0: {
                    AutoTestSettingActivity target = (AutoTestSettingActivity)this.target;
                    target.showBloodPressureIntervalPicker();
                    return;
                }
                case 1: {
                    DialCustomActivity target = (DialCustomActivity)this.target;
                    // installing guards against a second tap while an install is under way. Each
                    // early exit below clears it, except the connected path, where it stays set
                    // after the BatteryCheckCallback holding the activity is given to the
                    // repository.
                    if (target.installing) {
                        Toast.makeText(target, R.string.installing, 0).show();
                        return;
                    }
                    target.installing = true;
                    DebugLog.logMessage("path=", target.customBgPath);
                    if (!TextUtils.isEmpty(target.customBgPath)) {
                        File file = new File(target.customBgPath);
                        if (file.exists()) {
                            // The size uses whole kilobytes by integer division, so 2,560,000
                            // bytes appears as 2500KB.
                            app.helpers.DebugLog.f("customBG size=" + file.length() / 1024 + "KB,mCustomDialBgPath=" + target.customBgPath);
                            boolean connected = true;
                            // Both the repository's connected flag and the global device-ready
                            // flag are required. If either is missing, the disconnect message is
                            // shown and installing is cleared.
                            if (!target.dialRepository.connected || !UiFlags.getDeviceReady()) {
                                Toast.makeText(target, target.getString(R.string.device_has_disconnected), 0).show();
                                connected = false;
                            }
                            if (connected) {
                                target.dialRepository.setBaseCallback(new BatteryCheckCallback(target));
                                return;
                            }
                            target.installing = false;
                            return;
                        }
                        target.installing = false;
                        return;
                    }
                    target.installing = false;
                    // Reached when no background path is set, and the message uses the long toast
                    // duration.
                    Toast.makeText(target, "\u8bf7\u5148\u9009\u62e9\u80cc\u666f\u56fe\u7247", 1).show();
                    return;
                }
                case 2: {
                    CardBagNoCardActivity target = (CardBagNoCardActivity)this.target;
                    // Devices without the NFC hardware feature only get a tip. Others open the
                    // card control screen with a from extra of 1.
                    if (!target.getPackageManager().hasSystemFeature("android.hardware.nfc")) {
                        Toast.makeText(target, R.string.device_tip_1005, 0).show();
                    } else {
                        Intent intent = new Intent(target, ControlCardActivity.class);
                        intent.putExtra("from", 1);
                        target.startActivity(intent);
                    }
                    return;
                }
                case 3: {
                    NotDisturbActivity target = (NotDisturbActivity)this.target;
                    if (target.settingsRepository.connected && UiFlags.getDeviceReady()) {
                        LitePalSupport litePalSupport = target.notDisturbConfig;
                        // The config is saved locally only on this connected path, before the
                        // command is built.
                        litePalSupport.save();
                        int checked = target.notDisturbConfig.isChecked() ? 1 : 0;
                        // Times are stored as minutes of the day
                        int startHour = target.notDisturbConfig.getStartTime() / 60;
                        // A stored start of 1350 minutes gives hour 22 and minute 30, and the end
                        // time splits the same way.
                        int startMin = target.notDisturbConfig.getStartTime() % 60;
                        int endHour = target.notDisturbConfig.getEndTime() / 60;
                        int endMin = target.notDisturbConfig.getEndTime() % 60;
                        NotDisturbConfig2 notDisturbConfig3 = new NotDisturbConfig2(checked, startHour, startMin, endHour, endMin);
                        BleConnection connection = target.settingsRepository;
                        // Posted to the connection's handler, so the send runs there after this
                        // click returns, and the success toast does not wait for the watch.
                        connection.handler.post(new NotDisturbCommand(connection, 2, notDisturbConfig3));
                        Toast.makeText(target, R.string.set_success, 0).show();
                    } else {
                        Toast.makeText(target, R.string.please_connect_device_first, 0).show();
                    }
                    // Closes the screen whether or not the settings were sent.
                    target.finish();
                    return;
                }
                case 4: {
                    SedentaryReminderActivity target = (SedentaryReminderActivity)this.target;
                    StartTimeWheelPicker startTimeWheelPicker = new StartTimeWheelPicker(target);
                    // The picker is shown first and then set to the stored start time, given in
                    // minutes of the day.
                    startTimeWheelPicker.show();
                    startTimeWheelPicker.setTime(target.config.getStartTime());
                    return;
                }
                case 5: {
                    EcgActivity target = (EcgActivity)this.target;
                    // When disconnected, the tap does nothing and shows no message.
                    if (target.ecgRepository.connected && UiFlags.getDeviceReady()) {
                        // The countdown restarts from the full duration on every start.
                        target.remainingSeconds = target.totalSeconds;
                        target.gifDrawable = new GifDrawable(target.getResources(), R.drawable.ecg);
                        ((ActivityEcgBinding)target.getBinding()).ivRight.setImageDrawable(target.gifDrawable);
                        GifDrawable gifDrawable = target.gifDrawable;
                        if (gifDrawable != null) {
                            gifDrawable.start();
                        }
                        ((ActivityEcgBinding)target.getBinding()).tvZyZs.setVisibility(0);
                        ((ActivityEcgBinding)target.getBinding()).lineTime.setVisibility(0);
                        ((ActivityEcgBinding)target.getBinding()).circleProgressEcg.setGradientColors(target.gradientColors);
                        TextView binding = ((ActivityEcgBinding)target.getBinding()).tvTimeSec;
                        StringBuilder formattedTime3 = new StringBuilder();
                        formattedTime3.append(target.totalSeconds);
                        formattedTime3.append('s');
                        binding.setText((CharSequence)formattedTime3.toString());
                        ((ActivityEcgBinding)target.getBinding()).circleProgressEcg.setHint(target.getResources().getString(R.string.str_checking_ecg));
                        ((ActivityEcgBinding)target.getBinding()).circleProgressEcg.setEnabled(false);
                        ((ActivityEcgBinding)target.getBinding()).backIv.setVisibility(8);
                        // Any pending tick is removed before a new one is posted 500 ms out, so
                        // repeated starts never run two timers at once.
                        target.handler.removeCallbacks(target.timerTask);
                        target.handler.postDelayed(target.timerTask, 500L);
                        // Empties the buffer of received values so this measurement starts with
                        // none.
                        target.ecgValues.setLength(0);
                        BleConnection connection = target.ecgRepository;
                        // Both tasks go to the same connection handler, so they run in the order
                        // posted: the toggle task first, then the task carrying the ECG value
                        // listener.
                        connection.handler.post(new FeatureToggleTask(connection, 1, 1));
                        BleConnection listenerConnection = target.ecgRepository;
                        EcgValueListener listener = new EcgValueListener(target);
                        listenerConnection.handler.post(new BleDataTask(listenerConnection, 2, listener));
                    }
                    return;
                }
                case 6: {
                    DortaNixFragment fragment = (DortaNixFragment)this.target;
                    fragment.loadData();
                    return;
                }
                case 7: {
                    WeightEnSettingActivity target = (WeightEnSettingActivity)this.target;
                    String token = AppPreferences.INSTANCE.getToken();
                    String userToken = token == null ? "" : token;
                    int intValue = ((Number)target.weightValues.get(target.weightIndex)).intValue();
                    // The whole pounds come from weightValues and the tenths from decimalValues,
                    // each picked by its own index. A whole part of 150 and a tenths value of 5
                    // give 150.5 lb.
                    double weightLb = ((Number)target.decimalValues.get(target.decimalIndex)).intValue() * 0.1 + intValue;
                    // Pounds to kilograms
                    String weightKgStr = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(0.4535924 * weightLb)}, 1));
                    // 150.5 lb times 0.4535924 is about 68.266, which formats as "68.3". Locale.US
                    // keeps a dot as the decimal separator whatever the device locale, and this
                    // kilogram string is what gets sent.
                    app.helpers.DebugLog.f("weightLb=" + weightLb + ",weightKgStr=" + weightKgStr);
                    ((UpdateUserViewModel) ViewModelProviderHelper.get(target, UpdateUserViewModel.class))
                            .updateUser(userToken, "weight", weightKgStr);
                    return;
                }
                case 8: {
                    FirmwareLogActivity target = (FirmwareLogActivity)this.target;
                    // The firmware-log request is posted only while the activity reports a
                    // connection; otherwise the tap is ignored.
                    if (target.isConnected()) {
                        BleConnection connection = target.connection;
                        connection.handler.post(new CommandTask(connection, 1, 0));
                    }
                    return;
                }
                default: {
                    AskAgreementActivity target = (AskAgreementActivity)this.target;
                    target.finish();
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The generic helper lets the compiler treat the throw as unchecked, so the original
            // exception propagates as itself rather than wrapped. Giving the helper a return type
            // lets this line be written as a throw statement, though the helper never returns.
            throw rethrow(thrown);
        }
    }

    // Passes the GIF loader's checked exceptions on unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased at run time, so this cast performs no check and the same object is thrown.
        throw (T) thrown;
    }

}
