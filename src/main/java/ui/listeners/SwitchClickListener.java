/*
 * Routes one click to one of several screens held as an untyped target, casting the target by
 * action code. The handlers close a screen, open another, step a chart's period back, or toggle a
 * temperature measurement. Others check a new password before launching its update, or send a
 * command while connected. Any code other than 0 to 7 goes to the firmware setting screen.
 */
package ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.nucleic.NucleicAcidCodeActivity;
import com.velraro.watch.ui.device.weather.WeatherSettingActivity;
import com.velraro.watch.ui.device.weather.WeatherTemperatureUnitSettingActivity;
import com.velraro.watch.ui.home.envtemperature.EnvTemperatureActivity;
import com.velraro.watch.ui.home.oxygen.OxygenDimFragment;
import com.velraro.watch.ui.home.temperature.TemperatureActivity;
import com.velraro.watch.ui.login.updatepass.UpdatePassActivity;
import com.velraro.watch.ui.mine.setting.firmwaresystem.FirmwareSystemSettingActivity;

import app.ble.task.BleConnection;
import base.BaseViewModel;
import com.velraro.watch.databinding.ActivityTemperatureBinding;
import databinding.ActivityUpdatePassBinding;
import app.ui.clicks.DateTextHelper;
import com.velraro.watch.utils.DayTextUtils;
import updatepass.UpdatePassViewModel;
import updatepass.UpdatePasswordContinuation;
import viewmodel.ViewModelProviderHelper;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;
import java.util.Calendar;

/* One click listener shared by several screens; action selects the handler that runs. */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, and it decides both the handler and the class the target is cast to.
     */
    public final int action;
    /**
     * Must be an instance of the class the action expects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;

    public SwitchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                Activity activity = (DrinkWaterReminderActivity) this.target;
                activity.finish();
                return;
            }
            case 1: {
                CardBgShowActivity activity = (CardBgShowActivity) this.target;
                // Picks background 5 on the card background screen.
                activity.selectBackground(5);
                return;
            }
            case 2:
                NucleicAcidCodeActivity.handleClick((NucleicAcidCodeActivity) this.target);
                return;
            case 3: {
                Context context = (WeatherSettingActivity) this.target;
                // The weather setting screen serves as the Context that opens the temperature unit
                // screen.
                context.startActivity(new Intent(context, WeatherTemperatureUnitSettingActivity.class));
                return;
            }
            case 4: {
                Activity activity = (EnvTemperatureActivity) this.target;
                activity.finish();
                return;
            }
            case 5: {
                OxygenDimFragment fragment = (OxygenDimFragment) this.target;
                // The next control is enabled even when dateType matches none of the three values,
                // in which case nothing else changes.
                fragment.getBinding().next.setEnabled(true);
                // Step the shown period one day, week or month back
                String dateType = fragment.dateType;
                // The calendar is moved first, and then both the label and the timeRange LiveData
                // are recomputed from it. For example, dateType "week" moves it seven days back
                // before both are updated.
                if ("day".equals(dateType)) {
                    fragment.calendar.add(Calendar.DAY_OF_MONTH, -1);
                    TextView dateText = fragment.getBinding().dateTv;
                    DayTextUtils.setText(fragment.calendar, "calendar.time", dateText);
                    MutableLiveData<StartEndTimeBean> timeRange = fragment.timeRange;
                    DayRangeUtils.setDayRange(fragment.calendar, "calendar.time", timeRange);
                } else if ("week".equals(dateType)) {
                    fragment.calendar.add(Calendar.DAY_OF_MONTH, -7);
                    TextView dateText = fragment.getBinding().dateTv;
                    WeekTextUtils.setWeekText(fragment.calendar, "calendar.time", dateText);
                    MutableLiveData<StartEndTimeBean> timeRange = fragment.timeRange;
                    WeekRangeUtils.setWeekRange(fragment.calendar, "calendar.time", timeRange);
                } else if ("month".equals(dateType)) {
                    // A month step relies on Calendar to adjust the day and year when needed.
                    fragment.calendar.add(Calendar.MONTH, -1);
                    TextView dateText = fragment.getBinding().dateTv;
                    DateTextHelper.setMonthText(fragment.calendar, "calendar.time", dateText);
                    MutableLiveData<StartEndTimeBean> timeRange = fragment.timeRange;
                    MonthRangeUtils.setMonthRange(fragment.calendar, "calendar.time", timeRange);
                }
                return;
            }
            case 6: {
                TemperatureActivity activity = (TemperatureActivity) this.target;
                // The view's selected state stands for a running measurement. A selected view
                // means this click stops it: switchMeasure gets 0, the timer is cancelled, the
                // testing view becomes INVISIBLE (4), and the day, week and month data reload.
                if (view.isSelected()) {
                    activity.getTemperatureManager().switchMeasure(activity.getChannel(), 0);
                    ((ActivityTemperatureBinding) activity.getBinding()).testButton.setText(activity.getString(R.string.start_handle_test));
                    activity.countDownTimer.cancel();
                    ((ActivityTemperatureBinding) activity.getBinding()).timeText.setText(activity.getString(R.string.rest_time));
                    ((ActivityTemperatureBinding) activity.getBinding()).testingView.setVisibility(4);
                    activity.getDayFragment().loadTemperatureData();
                    activity.getWeekFragment().loadTemperatureData();
                    activity.getMonthFragment().loadTemperatureData();
                } else {
                    // Starting passes 1 to switchMeasure, starts the countdown and makes the
                    // testing view VISIBLE (0).
                    activity.getTemperatureManager().switchMeasure(activity.getChannel(), 1);
                    ((ActivityTemperatureBinding) activity.getBinding()).testButton.setText(activity.getString(R.string.stop_handle_test));
                    activity.countDownTimer.start();
                    ((ActivityTemperatureBinding) activity.getBinding()).testingView.setVisibility(0);
                }
                // The selection flips after the work, so the next click takes the other branch.
                view.setSelected(!view.isSelected());
                return;
            }
            case 7: {
                UpdatePassActivity activity = (UpdatePassActivity) this.target;
                String password = ((ActivityUpdatePassBinding) activity.getBinding()).passwordEdit.getText().toString();
                String confirmPassword = ((ActivityUpdatePassBinding) activity.getBinding()).confirmPasswordEdit.getText().toString();
                // The checks run in order. An empty password or one under 6 characters is too
                // short, over 15 is too long, and then the confirmation must match. For example, 5
                // characters gives too short, and 16 gives too long.
                if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                    if (password.length() > 15) {
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, R.string.password_too_long, 0).show();
                    } else if (!confirmPassword.equals(password)) {
                        Toast.makeText(activity, R.string.password_inconsistency, 0).show();
                    } else {
                        UpdatePassViewModel viewModel = (UpdatePassViewModel) ViewModelProviderHelper.get(activity, UpdatePassViewModel.class);
                        String mailbox = activity.mailbox;
                        // The update runs in the view model's coroutine with the screen's mailbox
                        // and the checked password.
                        BaseViewModel.launch(viewModel, (scope, cont) -> new UpdatePasswordContinuation(viewModel, mailbox, password).invokeSuspend(cont), null, 14);
                    }
                } else {
                    Toast.makeText(activity, R.string.password_too_short, 0).show();
                }
                return;
            }
            default: {
                FirmwareSystemSettingActivity activity = (FirmwareSystemSettingActivity) this.target;
                BleConnection connection = activity.presenter;
                // The command is sent only while connected; otherwise the click does nothing.
                if (connection.connected) {
                    connection.sendCommand(4);
                }
                return;
            }
        }
    }
}
