/*
 * Routes clicks from many screens through one listener: the case index fixed at construction picks
 * the branch that runs, and the target object is cast to the screen type that branch expects.
 * Branches close screens, open a picker or the next screen, save a device setting and post it over
 * the BLE connection, and gate an access-card flow on an agreement checkbox and a stored card
 * count. Others step a chart's date backward or forward by day, week or month, or validate login
 * input before starting a login request on the view model. Each branch reads and writes only its
 * own target's fields.
 */
package app.ui.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.db.config.CaltaRoConfig;
import com.velraro.watch.model.db.config.NfcCardData;
import com.velraro.watch.network.bean.User;
import com.velraro.watch.ui.UiFlags;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.daldedor.DaldeDorActivity;
import com.velraro.watch.ui.device.caltaro.CaltaRoActivity;
import com.velraro.watch.ui.device.nfc.ControlCardActivity;
import com.velraro.watch.ui.device.nfc.GenerateCard2Activity;
import com.velraro.watch.ui.device.nfc.SearchCCardActivity;
import com.velraro.watch.ui.device.qrcard.SyncQRCodeActivity;
import com.velraro.watch.ui.home.bloodpressure.BloodPressureFragment;
import com.velraro.watch.ui.home.hrv.HrvDimFragment;
import com.velraro.watch.ui.home.sleep.SleepDimFragment;
import com.velraro.watch.ui.login.LoginActivity;
import com.velraro.watch.ui.mine.order.MyOrderActivity;
import com.velraro.watch.ui.sport.record.DortaNixActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.LitePalSupport;

import databinding.ControlCardBinding;
import databinding.LoginBinding;
import app.ble.task.BleConnection;
import app.ble.task.FeatureToggleTask;
import app.device2.AppPreferences;
import app.helpers.ExifHelper;
import app.login.ui.LoginErrorTaskKt;
import app.login.ui.LoginRequestTaskKt;
import app.login.ui.LoginViewModel;
import app.qrcard.SyncQRCodeHelper;
import app.ui.clicks.DateTextHelper;
import app.validation.EmailValidator;
import viewmodel.ViewModelProviderHelper;
import base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

/**
 * One instance serves one screen action, and the index and target pair stays fixed for its
 * lifetime because both fields are final.
 */
public final class ControlClickListener implements View.OnClickListener {
  /**
   * Selects the switch branch in onClick: indexes 0 to 9 have their own branches, and any other
   * value falls to the default branch.
   */
  public final int caseIndex;

  /**
   * Must be an instance of the screen class that the chosen branch casts to; a mismatch throws
   * ClassCastException only when the view is clicked, not at construction.
   */
  public final Object target;

  /**
   * Takes the target first and the index second, the reverse of the field order.
   */
  public ControlClickListener(Object object, int i) {
    this.caseIndex = i;
    this.target = object;
  }

  @Override
  public final void onClick(View view) {
    switch (caseIndex) {
      case 0: {
        // Opens the heart-interval picker on the auto-test settings screen and changes nothing
        // else.
        AutoTestSettingActivity autoTestSettingActivity = (AutoTestSettingActivity) target;
        int i = AutoTestSettingActivity.RESULT_OK_CODE;
        // The this$0 check throws for a null target before the branch does any work; every branch
        // below opens with the same check.
        Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
        autoTestSettingActivity.showHeartIntervalPicker();
        return;
      }
      case 1: {
        DaldeDorActivity daldeDorActivity = (DaldeDorActivity) target;
        int i = DaldeDorActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(daldeDorActivity, "this$0");
        daldeDorActivity.finish();
        return;
      }
      case 2: {
        CaltaRoActivity caltaRoActivity = (CaltaRoActivity) target;
        int i = CaltaRoActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(caltaRoActivity, "this$0");
        // Both the repository's connected flag and UiFlags.flagOne must be true; otherwise only a
        // reminder toast is shown. The screen closes on either path at the end of this branch.
        if (caltaRoActivity.repository.connected && UiFlags.flagOne) {
          LitePalSupport litePalSupport = caltaRoActivity.config;
          // A null config means the lateinit property was never set, so the Kotlin helper throws
          // UninitializedPropertyAccessException and the throw null after it is never reached.
          if (litePalSupport == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
          } else {
            // The config is persisted before the frequency is read from the same object.
            litePalSupport.save();
            CaltaRoConfig caltaRoConfig = caltaRoActivity.config;
            if (caltaRoConfig != null) {
              int frequency;
              // An unchecked config sends frequency 0, and a checked one sends its stored
              // frequency, so a checked config holding 30 posts 30.
              if (!caltaRoConfig.isChecked()) {
                frequency = 0;
              } else {
                CaltaRoConfig currentConfig = caltaRoActivity.config;
                if (currentConfig == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("config");
                  throw null;
                }
                frequency = currentConfig.getFrequency();
              }
              BleConnection connection = caltaRoActivity.repository;
              // The task is posted to the connection's handler rather than run here, so the
              // success toast is shown before the task has necessarily run.
              connection.handler.post(new FeatureToggleTask(connection, frequency, 0));
              Toast.makeText(caltaRoActivity, R.string.set_success, 0).show();
            } else {
              Intrinsics.throwUninitializedPropertyAccessException("config");
              throw null;
            }
          }
        } else {
          Toast.makeText(caltaRoActivity, R.string.please_connect_device_first, 0).show();
        }
        caltaRoActivity.finish();
        return;
      }
      case 3: {
        ControlCardActivity controlCardActivity = (ControlCardActivity) target;
        int i = ControlCardActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(controlCardActivity, "this$0");
        // The agreement checkbox must be ticked first; otherwise a toast asks the user to read the
        // agreement and the flow stops.
        if (!((ControlCardBinding) controlCardActivity.getBinding()).cbOk.isChecked()) {
          String string = controlCardActivity.getString(R.string.device_please_read_user_agreement);
          Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.devic\u2026ease_read_user_agreement)");
          Toast.makeText(controlCardActivity, string, 0).show();
          return;
        }
        String userJson = AppPreferences.instance.getUserInfo2();
        // A null or empty stored user JSON gives a null user, and the click then does nothing at
        // all.
        User user = !(userJson == null || userJson.length() == 0) ? (User) ExifHelper.fromJson(User.class, userJson) : null;
        if (user != null) {
          List<NfcCardData> all = LitePal.where("user_id == ?", String.valueOf(user.getId())).find(NfcCardData.class);
          // Cards are counted per user id. More than 7 stored rows, that is 8 or more, blocks the
          // flow with a limit toast, while exactly 7 still lets it continue.
          if (all.size() > 7) {
            String string = controlCardActivity.getString(R.string.device_ac_card_enter_limt);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.device_ac_card_enter_limt)");
            Toast.makeText(controlCardActivity, string, 0).show();
            return;
          } else if (controlCardActivity.fromSource == 0) {
            controlCardActivity.startActivity(new Intent(controlCardActivity, SearchCCardActivity.class));
            return;
          } else {
            controlCardActivity.startActivity(new Intent(controlCardActivity, GenerateCard2Activity.class));
            return;
          }
        } else {
          return;
        }
      }
      case 4: {
        SyncQRCodeActivity syncQRCodeActivity = (SyncQRCodeActivity) target;
        int i = SyncQRCodeActivity.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(syncQRCodeActivity, "this$0");
        // Builds a new SyncQRCodeHelper on each click and shows it without keeping the instance.
        new SyncQRCodeHelper(syncQRCodeActivity).show();
        return;
      }
      case 5: {
        BloodPressureFragment bloodPressureFragment = (BloodPressureFragment) target;
        BloodPressureFragment.Companion companion = BloodPressureFragment.Companion;
        Intrinsics.checkNotNullParameter(bloodPressureFragment, "this$0");
        // A null dateType skips the move but still runs the today check below.
        String str = bloodPressureFragment.dateType;
        if (str != null) {
          // The hash comparison only narrows the candidates and equals decides the match, so any
          // value other than day, week or month leaves the calendar unmoved.
          int hashCode = str.hashCode();
          if (hashCode != 99228) {
            if (hashCode != 3645428) {
              if (hashCode == 104080000 && str.equals("month")) {
                // The month step moves forward one month, then moveToTodayInCurrentMonth adjusts
                // the calendar before the label and range are rebuilt from it.
                bloodPressureFragment.calendar.add(Calendar.MONTH, 1);
                DateTextHelper.moveToTodayInCurrentMonth(bloodPressureFragment.calendar);
                DateTextHelper.setDateText(bloodPressureFragment.calendar, "calendar.time", bloodPressureFragment.getBinding().dateTv);
                MonthRangeUtils.setMonthRange(bloodPressureFragment.calendar, "calendar.time", bloodPressureFragment.dateRange);
              }
            } else if (str.equals("week")) {
              // The week step moves forward seven days, then rebuilds the label and the range from
              // the moved calendar.
              bloodPressureFragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
              WeekTextUtils.setWeekText(bloodPressureFragment.calendar, "calendar.time", bloodPressureFragment.getBinding().dateTv);
              WeekRangeUtils.setWeekRange(bloodPressureFragment.calendar, "calendar.time", bloodPressureFragment.dateRange);
            }
          } else if (str.equals("day")) {
            bloodPressureFragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
            ExifHelper.setCalendarText(bloodPressureFragment.calendar, "calendar.time", bloodPressureFragment.getBinding().dateTv);
            DayRangeUtils.setDayRange(bloodPressureFragment.calendar, "calendar.time", bloodPressureFragment.dateRange);
          }
        }
        // Stop moving forward once the shown date reaches today
        Date time = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(time, "cal.time");
        // Formatting as yyyyMMdd makes a plain integer compare follow calendar order, because the
        // year digits outrank the month digits, which outrank the day digits. For example, any day
        // in month 04 gives a larger number than any day in month 03 of the same year.
        String today = new SimpleDateFormat("yyyyMMdd").format(time);
        Intrinsics.checkNotNullExpressionValue(today, "str");
        int curDate = Integer.parseInt(today);
        Date selectedTime = bloodPressureFragment.calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(selectedTime, "calendar.time");
        String selectedDay = new SimpleDateFormat("yyyyMMdd").format(selectedTime);
        Intrinsics.checkNotNullExpressionValue(selectedDay, "str");
        int newDate = Integer.parseInt(selectedDay);
        StringBuilder sb = new StringBuilder();
        sb.append("curDate=");
        sb.append(curDate);
        sb.append(",newDate=");
        sb.append(newDate);
        app.helpers.DebugLog.f(sb.toString());
        // The next button is disabled once the shown day is today or later; when newDate is before
        // today, this branch leaves the button state as it was.
        if (newDate >= curDate) {
          bloodPressureFragment.getBinding().next.setEnabled(false);
          return;
        }
        return;
      }
      case 6: {
        HrvDimFragment hrvDimFragment = (HrvDimFragment) target;
        HrvDimFragment.Factory factory = HrvDimFragment.Factory;
        Intrinsics.checkNotNullParameter(hrvDimFragment, "this$0");
        // Stepping backward always leaves a later date to return to, so the next button is enabled
        // before the move, even when dateType matches nothing.
        hrvDimFragment.getBinding().next.setEnabled(true);
        String str = hrvDimFragment.dateType;
        if (str != null) {
          int hashCode = str.hashCode();
          if (hashCode != 99228) {
            if (hashCode != 3645428) {
              if (hashCode == 104080000 && str.equals("month")) {
                // Backward steps mirror the forward ones at minus one month, seven days or one
                // day. Here the month step does not call moveToTodayInCurrentMonth, and no today
                // check follows.
                hrvDimFragment.calendar.add(Calendar.MONTH, -1);
                DateTextHelper.setDateText(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.getBinding().dateTv);
                MonthRangeUtils.setMonthRange(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.startEndTime);
              }
            } else if (str.equals("week")) {
              hrvDimFragment.calendar.add(Calendar.DAY_OF_MONTH, -7);
              WeekTextUtils.setWeekText(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.getBinding().dateTv);
              WeekRangeUtils.setWeekRange(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.startEndTime);
            }
          } else if (str.equals("day")) {
            hrvDimFragment.calendar.add(Calendar.DAY_OF_MONTH, -1);
            ExifHelper.setCalendarText(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.getBinding().dateTv);
            DayRangeUtils.setDayRange(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.startEndTime);
          }
        }
        return;
      }
      case 7: {
        SleepDimFragment sleepDimFragment = (SleepDimFragment) target;
        SleepDimFragment.Companion companion = SleepDimFragment.Companion;
        Intrinsics.checkNotNullParameter(sleepDimFragment, "this$0");
        String str = sleepDimFragment.dateType;
        if (str != null) {
          int hashCode = str.hashCode();
          if (hashCode != 99228) {
            if (hashCode != 3645428) {
              if (hashCode == 104080000 && str.equals("month")) {
                // Sleep moves forward like the blood-pressure branch, except that the month step
                // skips moveToTodayInCurrentMonth; the results go into dateRangeData.
                sleepDimFragment.calendar.add(Calendar.MONTH, 1);
                DateTextHelper.setDateText(sleepDimFragment.calendar, "calendar.time", sleepDimFragment.getBinding().dateTv);
                MonthRangeUtils.setMonthRange(sleepDimFragment.calendar, "calendar.time", sleepDimFragment.dateRangeData);
              }
            } else if (str.equals("week")) {
              sleepDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
              WeekTextUtils.setWeekText(sleepDimFragment.calendar, "calendar.time", sleepDimFragment.getBinding().dateTv);
              WeekRangeUtils.setWeekRange(sleepDimFragment.calendar, "calendar.time", sleepDimFragment.dateRangeData);
            }
          } else if (str.equals("day")) {
            sleepDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
            ExifHelper.setCalendarText(sleepDimFragment.calendar, "calendar.time", sleepDimFragment.getBinding().dateTv);
            DayRangeUtils.setDayRange(sleepDimFragment.calendar, "calendar.time", sleepDimFragment.dateRangeData);
          }
        }
        // Stop moving forward once the shown date reaches today
        Date time = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(time, "cal.time");
        String today = new SimpleDateFormat("yyyyMMdd").format(time);
        Intrinsics.checkNotNullExpressionValue(today, "str");
        int curDate = Integer.parseInt(today);
        Date selectedTime = sleepDimFragment.calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(selectedTime, "calendar.time");
        String selectedDay = new SimpleDateFormat("yyyyMMdd").format(selectedTime);
        Intrinsics.checkNotNullExpressionValue(selectedDay, "str");
        int newDate = Integer.parseInt(selectedDay);
        StringBuilder sb = new StringBuilder();
        sb.append("curDate=");
        sb.append(curDate);
        sb.append(",newDate=");
        sb.append(newDate);
        app.helpers.DebugLog.f(sb.toString());
        // Applies the same today guard as the blood-pressure branch: the next button is disabled
        // once the shown day is today or later and is left unchanged otherwise.
        if (newDate >= curDate) {
          sleepDimFragment.getBinding().next.setEnabled(false);
          return;
        }
        return;
      }
      case 8: {
        LoginActivity loginActivity = (LoginActivity) target;
        int i = LoginActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        String email = ((LoginBinding) loginActivity.getBinding()).emailEdit.getText().toString();
        String password = String.valueOf(((LoginBinding) loginActivity.getBinding()).passwordEdit.getText());
        // The checks run in order and stop at the first failure: email format, then a password of
        // at least 6 characters, then at most 15. For example, 5 characters is too short, 16 is
        // too long, and 6 through 15 pass.
        if (!EmailValidator.isEmail(email)) {
          Toast.makeText(loginActivity, R.string.email_is_error, 0).show();
          return;
        } else if (TextUtils.isEmpty(password) || password.length() < 6) {
          Toast.makeText(loginActivity, R.string.password_too_short, 0).show();
          return;
        } else if (password.length() > 15) {
          Toast.makeText(loginActivity, R.string.password_too_long, 0).show();
          return;
        } else {
          LoginViewModel loginViewModel = (LoginViewModel) ViewModelProviderHelper.get(loginActivity, LoginViewModel.class);
          Intrinsics.checkNotNullParameter(email, "mailbox");
          // The first lambda runs loginRequestTask with the validated email and password, and the
          // second routes errors to loginErrorTask on the same view model.
          BaseViewModel.launch(loginViewModel, (scope, cont) -> LoginRequestTaskKt.loginRequestTask(loginViewModel, email, password, cont), (e, cont) -> LoginErrorTaskKt.loginErrorTask(loginViewModel, cont), 12);
          return;
        }
      }
      case 9: {
        MyOrderActivity myOrderActivity = (MyOrderActivity) target;
        int i = MyOrderActivity.defaultTab;
        Intrinsics.checkNotNullParameter(myOrderActivity, "this$0");
        myOrderActivity.finish();
        return;
      }
      default: {
        // Reached by every caseIndex not listed above, so target must then be a
        // DortaNixActivity.
        DortaNixActivity dortaNixActivity = (DortaNixActivity) target;
        int i = DortaNixActivity.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(dortaNixActivity, "this$0");
        dortaNixActivity.finish();
        return;
      }
    }
  }
}
