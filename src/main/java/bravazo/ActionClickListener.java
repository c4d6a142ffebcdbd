/*
 * Dispatches clicks for several screens from one listener. The action code fixed at construction
 * picks which activity type the target is cast to and what runs: opening the alarm editor,
 * choosing a card background, closing a screen, toggling an oxygen test, validating a sign-up form
 * and launching registration, or sending a brightness level over the device connection. A target
 * that does not match its action's type fails its cast when clicked.
 */
package bravazo;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import base.BaseActivity;
import base.BaseViewModel;
import databinding.ActivityRegisterBinding;
import databinding.ActivityOxygenBinding;
import app.ble.task.BleConnection;
import viewmodel.ViewModelProviderHelper;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.ui.device.clock.BravaZoActivity;
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.notify.AppListActivity;
import com.velraro.watch.ui.device.weather.WeatherSettingActivity;
import com.velraro.watch.ui.home.oxygen.OxygenActivity;
import com.velraro.watch.ui.home.temperature.TemperatureActivity;
import com.velraro.watch.ui.login.register.RegisterActivity;
import com.velraro.watch.ui.mine.setting.firmwaresystem.FirmwareSystemSettingActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import register.RegisterCoroutineKt;
import register.RegisterErrorCoroutineKt;
import register.RegisterViewModel;

import app.validation.EmailValidator;

public final class ActionClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick: 0 alarm list, 1 card background, 2 app list, 3 weather, 4
	 * oxygen test, 5 temperature, 6 registration; any other value falls to the firmware-settings
	 * brightness branch.
	 */
	public final int action;
	/**
	 * The activity the branch acts on; it must be the subclass that the action code casts to.
	 */
	public final BaseActivity target;

	public ActionClickListener(BaseActivity baseActivity, int i) {
		this.action = i;
		this.target = baseActivity;
	}

	@Override
	public final void onClick(View view) {
		int i = this.action;
		BaseActivity baseActivity = this.target;
		switch (i) {
			case 0:
				BravaZoActivity bravaZoActivity = (BravaZoActivity) baseActivity;
				int initialPosition = BravaZoActivity.initialPosition;
				// checkNotNullParameter throws if the target is null, so a null target fails here
				// rather than deeper in the branch.
				Intrinsics.checkNotNullParameter(bravaZoActivity, "this$0");
				BaseQuickAdapter itemAdapter = bravaZoActivity.adapter;
				// An unset adapter reaches throwUninitializedPropertyAccessException, which
				// throws, so the following throw null is never reached.
				if (itemAdapter != null) {
					// At most five alarm clocks
					if (itemAdapter.getData().size() < 5) {
						// With 4 clocks listed the editor opens; at 5 or more the max-count toast
						// shows instead.
						bravaZoActivity.startActivity(new Intent(bravaZoActivity, ClockEditActivity.class));
						return;
					} else {
						Toast.makeText(bravaZoActivity, R.string.clock_num_is_max, 0).show();
						return;
					}
				} else {
					Intrinsics.throwUninitializedPropertyAccessException("adapter");
					throw null;
				}
			case 1:
				CardBgShowActivity cardBgShowActivity = (CardBgShowActivity) baseActivity;
				int defaultType = CardBgShowActivity.DEFAULT_TYPE;
				Intrinsics.checkNotNullParameter(cardBgShowActivity, "this$0");
				// This uses background choice 3, while NavClickListener's action 2 uses choice 2
				// on the same activity.
				cardBgShowActivity.chooseBackground(3);
				return;
			case 2:
				Activity activity = (AppListActivity) baseActivity;
				int zero = AppListActivity.ZERO;
				Intrinsics.checkNotNullParameter(activity, "this$0");
				activity.finish();
				return;
			case 3:
				Activity activity2 = (WeatherSettingActivity) baseActivity;
				int initialValue = WeatherSettingActivity.INITIAL_VALUE;
				Intrinsics.checkNotNullParameter(activity2, "this$0");
				activity2.finish();
				return;
			case 4:
				OxygenActivity oxygenActivity = (OxygenActivity) baseActivity;
				int defaultIndex = OxygenActivity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(oxygenActivity, "this$0");
				// The view's selected state tells whether a test is running
				if (view.isSelected()) {
					// Stopping sends state 0, resets the button and rest-time texts, cancels the
					// timer, hides the progress view (4, INVISIBLE) and refreshes the day, week
					// and month fragments.
					oxygenActivity.healthManager.setTestState(oxygenActivity.dataType, 0);
					((ActivityOxygenBinding) oxygenActivity.getBinding()).testButton.setText(oxygenActivity.getString(R.string.start_handle_test));
					oxygenActivity.testTimer.cancel();
					((ActivityOxygenBinding) oxygenActivity.getBinding()).restTimeText.setText(oxygenActivity.getString(R.string.rest_time));
					((ActivityOxygenBinding) oxygenActivity.getBinding()).testProgress.setVisibility(4);
					oxygenActivity.dayFragment.refresh();
					oxygenActivity.weekFragment.refresh();
					oxygenActivity.monthFragment.refresh();
				} else {
					// Starting sends state 1, starts the timer and shows the progress view (0,
					// VISIBLE); the fragments are not refreshed on this path.
					oxygenActivity.healthManager.setTestState(oxygenActivity.dataType, 1);
					((ActivityOxygenBinding) oxygenActivity.getBinding()).testButton.setText(oxygenActivity.getString(R.string.stop_handle_test));
					oxygenActivity.testTimer.start();
					((ActivityOxygenBinding) oxygenActivity.getBinding()).testProgress.setVisibility(0);
				}
				// The flip must come after the branch, which reads the old selected state; it
				// sends the next click down the opposite branch.
				view.setSelected(!view.isSelected());
				return;
			case 5:
				Activity activity3 = (TemperatureActivity) baseActivity;
				int unsetValue = TemperatureActivity.UNSET_VALUE;
				Intrinsics.checkNotNullParameter(activity3, "this$0");
				activity3.finish();
				return;
			case 6:
				RegisterActivity registerActivity = (RegisterActivity) baseActivity;
				int defaultCode = RegisterActivity.DEFAULT_CODE;
				Intrinsics.checkNotNullParameter(registerActivity, "this$0");
				// The three fields are read from the binding at click time, so the checks see
				// whatever is currently typed.
				String email = ((ActivityRegisterBinding) registerActivity.getBinding()).emailEdit.getText().toString();
				String password = ((ActivityRegisterBinding) registerActivity.getBinding()).passwordEdit.getText().toString();
				String confirmPassword = ((ActivityRegisterBinding) registerActivity.getBinding()).confirmPasswordEdit.getText().toString();
				// The checks run in order and stop at the first failure, each with its own toast:
				// email format, then password length, then confirmation match.
				if (!EmailValidator.isEmail(email)) {
					Toast.makeText(registerActivity, R.string.email_is_error, 0).show();
					return;
				}
				// Password must be 6 to 15 characters and match its confirmation
				if (!TextUtils.isEmpty(password) && password.length() >= 6) {
					// An empty password or one of 5 characters falls through to the too-short
					// toast below, 16 gives too-long, and 6 to 15 moves on to the confirmation
					// check.
					if (password.length() > 15) {
						Toast.makeText(registerActivity, R.string.password_too_long, 0).show();
						return;
					} else if (!Intrinsics.areEqual(confirmPassword, password)) {
						Toast.makeText(registerActivity, R.string.password_inconsistency, 0).show();
						return;
					} else {
						RegisterViewModel registerViewModel = (RegisterViewModel) ViewModelProviderHelper.get(registerActivity, RegisterViewModel.class);
						Objects.requireNonNull(registerViewModel);
						Intrinsics.checkNotNullParameter(email, "mailbox");
						// launch runs RegisterCoroutine with the email and password, and any
						// failure goes to RegisterErrorCoroutine on the same view model.
						BaseViewModel.launch(registerViewModel, (scope, cont) -> RegisterCoroutineKt.RegisterCoroutine(registerViewModel, email, password, cont), (e, cont) -> RegisterErrorCoroutineKt.RegisterErrorCoroutine(registerViewModel, e, cont), 12);
						return;
					}
				}
				// Reached only for an empty password or one shorter than 6 characters.
				Toast.makeText(registerActivity, R.string.password_too_short, 0).show();
				return;
			default:
				FirmwareSystemSettingActivity firmwareSystemSettingActivity = (FirmwareSystemSettingActivity) baseActivity;
				int defaultValue = FirmwareSystemSettingActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(firmwareSystemSettingActivity, "this$0");
				BleConnection bleConnection = firmwareSystemSettingActivity.presenter;
				// When disconnected the click does nothing and shows no message; when connected it
				// sends level 2, where NavClickListener's default branch sends 1.
				if (bleConnection.connected) {
					bleConnection.sendBrightness(2);
					return;
				}
				return;
		}
	}
}
