/*
 * Handles clicks for several screens through one listener whose action code picks the target's
 * type. Most branches close a screen or open another. One opens the temperature-unit dialog
 * preselected from stored preferences, one steps a step-count chart forward by a day, week or
 * month and disables its next button at today, and the default sends a brightness level when the
 * device is connected. The target is held as Object so fragments and activities can share the
 * class; a mismatched target fails its cast at click time.
 */
package bravazo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.ble.task.BleConnection;
import com.velraro.watch.utils.DayTextUtils;
import com.velraro.watch.utils.MonthTextUtils;
import device.DeviceBaseFragment;
import app.device2.AppPreferences;

import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.ui.device.clock.BravaZoActivity;
import com.velraro.watch.ui.device.daldedor.custom.DialCustomActivity;
import com.velraro.watch.ui.device.nfc.CardBgShowActivity;
import com.velraro.watch.ui.device.unit.UnitSettingActivity;
import com.velraro.watch.ui.home.ecg.ecgreport.EcgReportActivity;
import com.velraro.watch.ui.home.oxygen.OxygenActivity;
import com.velraro.watch.ui.home.oxygen.OxygenDescActivity;
import com.velraro.watch.ui.home.step.StepDimFragment;
import com.velraro.watch.ui.login.register.RegisterActivity;
import com.velraro.watch.ui.mine.setting.firmwaresystem.FirmwareSystemSettingActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import ui.unitsetting.TemperatureMethodAdapter;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

public final class NavClickListener implements View.OnClickListener {
	/**
	 * Codes 0 to 7 each name a branch; any other value runs the firmware-settings brightness
	 * branch.
	 */
	public final int action;
	/**
	 * Must be the type the action code casts to: an activity for most codes, a fragment for 1 and
	 * 6.
	 */
	public final Object target;

	public NavClickListener(Object obj, int i) {
		this.action = i;
		this.target = obj;
	}

	@Override
	public final void onClick(View view) {
		int i = this.action;
		Object target = this.target;
		switch (i) {
			case 0:
				BravaZoActivity bravaZoActivity = (BravaZoActivity) target;
				int initialPosition = BravaZoActivity.initialPosition;
				Intrinsics.checkNotNullParameter(bravaZoActivity, "this$0");
				bravaZoActivity.finish();
				return;
			case 1:
				DeviceBaseFragment deviceBaseFragment = (DeviceBaseFragment) target;
				Intrinsics.checkNotNullParameter(deviceBaseFragment, "this$0");
				Intent intent = new Intent(deviceBaseFragment.getContext(), DialCustomActivity.class);
				deviceBaseFragment.getContext().startActivity(intent);
				return;
			case 2:
				CardBgShowActivity cardBgShowActivity = (CardBgShowActivity) target;
				int defaultType = CardBgShowActivity.DEFAULT_TYPE;
				Intrinsics.checkNotNullParameter(cardBgShowActivity, "this$0");
				cardBgShowActivity.chooseBackground(2);
				return;
			case 3:
				UnitSettingActivity unitSettingActivity = (UnitSettingActivity) target;
				int unitDefaultIndex = UnitSettingActivity.defaultIndex;
				Intrinsics.checkNotNullParameter(unitSettingActivity, "this$0");
				// The dialog is shown first and then given the stored unit index as its selection.
				TemperatureMethodAdapter temperatureMethodAdapter = new TemperatureMethodAdapter(unitSettingActivity);
				temperatureMethodAdapter.show();
				int temperatureUnit2 = AppPreferences.instance.getTemperatureUnit2();
				temperatureMethodAdapter.selectIndex(temperatureUnit2);
				return;
			case 4:
				EcgReportActivity ecgReportActivity = (EcgReportActivity) target;
				int defaultState = EcgReportActivity.DEFAULT_STATE;
				Intrinsics.checkNotNullParameter(ecgReportActivity, "this$0");
				ecgReportActivity.finish();
				return;
			case 5:
				OxygenActivity oxygenActivity = (OxygenActivity) target;
				int oxygenDefaultIndex = OxygenActivity.DEFAULT_INDEX;
				Intrinsics.checkNotNullParameter(oxygenActivity, "this$0");
				oxygenActivity.startActivity(new Intent(oxygenActivity, OxygenDescActivity.class));
				return;
			case 6:
				StepDimFragment stepDimFragment = (StepDimFragment) target;
				StepDimFragment.Companion factory = StepDimFragment.Companion;
				Intrinsics.checkNotNullParameter(stepDimFragment, "this$0");
				// A null or unrecognised date type leaves the calendar where it is, but the today
				// check below still runs.
				String str = stepDimFragment.getDateType();
				if (str != null) {
					// Move the shown period one step forward
					switch (str) {
						case "week":
							Calendar calendar = stepDimFragment.calendar;
							// Each case moves the shared calendar first, by 7 days, one month or
							// one day. It then rewrites the date label and publishes the new
							// start–end range into timeRange, so both show the moved period.
							calendar.add(Calendar.DAY_OF_MONTH, 7);
							TextView textView = stepDimFragment.getBinding().dateTv;
							WeekTextUtils.setWeekText(stepDimFragment.calendar, "calendar.time", textView);
							MutableLiveData<StartEndTimeBean> data = stepDimFragment.timeRange;
							WeekRangeUtils.setWeekRange(stepDimFragment.calendar, "calendar.time", data);
							break;
						case "month":
							Calendar calendar2 = stepDimFragment.calendar;
							calendar2.add(Calendar.MONTH, 1);
							TextView textView2 = stepDimFragment.getBinding().dateTv;
							MonthTextUtils.setText(stepDimFragment.calendar, "calendar.time", textView2);
							MutableLiveData<StartEndTimeBean> data2 = stepDimFragment.timeRange;
							MonthRangeUtils.setMonthRange(stepDimFragment.calendar, "calendar.time", data2);
							break;
						case "day":
							Calendar calendar3 = stepDimFragment.calendar;
							calendar3.add(Calendar.DAY_OF_MONTH, 1);
							TextView textView3 = stepDimFragment.getBinding().dateTv;
							DayTextUtils.setText(stepDimFragment.calendar, "calendar.time", textView3);
							MutableLiveData<StartEndTimeBean> data3 = stepDimFragment.timeRange;
							DayRangeUtils.setDayRange(stepDimFragment.calendar, "calendar.time", data3);
							break;
					}
				}
				// Both dates are formatted as yyyyMMdd and parsed to int, and these ints order the
				// same way as the dates. A plain comparison therefore tells whether the shown date
				// has reached today, and the time of day plays no part.
				Date now = Calendar.getInstance().getTime();
				Intrinsics.checkNotNullExpressionValue(now, "cal.time");
				String nowText = new SimpleDateFormat("yyyyMMdd").format(now);
				Intrinsics.checkNotNullExpressionValue(nowText, "str");
				int curDate = Integer.parseInt(nowText);
				Date selectedTime = stepDimFragment.calendar.getTime();
				Intrinsics.checkNotNullExpressionValue(selectedTime, "calendar.time");
				String selectedText = new SimpleDateFormat("yyyyMMdd").format(selectedTime);
				Intrinsics.checkNotNullExpressionValue(selectedText, "str");
				int newDate = Integer.parseInt(selectedText);
				String message = "curDate=" + curDate + ",newDate=" + newDate;
				app.helpers.DebugLog.f(message);
				// No moving past today
				if (newDate >= curDate) {
					// Equality counts too, so once the shown date is today, next is disabled; this
					// handler never re-enables it.
					stepDimFragment.getBinding().next.setEnabled(false);
					return;
				}
				return;
			case 7:
				RegisterActivity registerActivity = (RegisterActivity) target;
				int defaultCode = RegisterActivity.DEFAULT_CODE;
				Intrinsics.checkNotNullParameter(registerActivity, "this$0");
				registerActivity.finish();
				return;
			default:
				FirmwareSystemSettingActivity firmwareSystemSettingActivity = (FirmwareSystemSettingActivity) target;
				int defaultValue = FirmwareSystemSettingActivity.DEFAULT_VALUE;
				Intrinsics.checkNotNullParameter(firmwareSystemSettingActivity, "this$0");
				BleConnection bleConnection = firmwareSystemSettingActivity.presenter;
				// A click while disconnected does nothing; a connected one sends level 1, one
				// below ActionClickListener's default branch.
				if (bleConnection.connected) {
					bleConnection.sendBrightness(1);
					return;
				}
				return;
		}
	}
}
