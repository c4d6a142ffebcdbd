/*
 * Dispatches clicks by a case index fixed at construction, casting the target to the screen type
 * the chosen branch expects. Branches open a picker or a web page chosen by card type, close
 * screens, step an HRV chart forward with a guard at today, and show a sport-type chooser. The
 * default branch builds a device-derived id and starts a tourist login. That branch shares state
 * across calls through InstallationIdHolder, whose id is created once per install and then cached.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.nfc.EditCardNameActivity;
import com.velraro.watch.ui.device.qrcard.SyncQRCodeActivity;
import com.velraro.watch.ui.home.calories.CaloriesActivity;
import com.velraro.watch.ui.home.hrv.HrvDimFragment;
import com.velraro.watch.ui.home.dortanix.DeviceDortaNixActivity;
import com.velraro.watch.ui.login.LoginActivity;
import com.velraro.watch.ui.mine.setting.webview.WebviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import app.device2.InstallationIdHolder;
import app.helpers.ExifHelper;
import app.login.ui.LoginViewModel;
import app.login.ui.TouristLoginAction;
import app.login.ui.TouristLoginTaskKt;
import app.dortanix.SportTypeAdapter;
import app.text.StringHelper;
import app.ui.clicks.DateTextHelper;
import viewmodel.ViewModelProviderHelper;
import base.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

public final class MiscClickListener implements View.OnClickListener {
  /**
   * Indexes 0 to 5 have their own branches; every other value, negatives included, runs the
   * tourist-login default branch, which casts the target to LoginActivity.
   */
  public final int caseIndex;

  /**
   * A target of the wrong type for its index fails with ClassCastException only when the view is
   * clicked.
   */
  public final Object target;

  public MiscClickListener(Object object, int i) {
    this.caseIndex = i;
    this.target = object;
  }

  @Override
  public final void onClick(View view) {
    switch (caseIndex) {
      case 0: {
        AutoTestSettingActivity autoTestSettingActivity = (AutoTestSettingActivity) target;
        int i = AutoTestSettingActivity.RESULT_OK_CODE;
        Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
        autoTestSettingActivity.showHeartIntervalPicker();
        return;
      }
      case 1: {
        EditCardNameActivity editCardNameActivity = (EditCardNameActivity) target;
        int i = EditCardNameActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(editCardNameActivity, "this$0");
        editCardNameActivity.finish();
        return;
      }
      case 2: {
        SyncQRCodeActivity syncQRCodeActivity = (SyncQRCodeActivity) target;
        int i = SyncQRCodeActivity.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(syncQRCodeActivity, "this$0");
        int type = syncQRCodeActivity.cardType;
        // A cardType of 0 opens the web view with KEY_TYPE 3 and a cardType of 1 opens it with
        // KEY_TYPE 4; any other card type makes the click do nothing.
        if (type == 0) {
          Intent intent = new Intent(syncQRCodeActivity, WebviewActivity.class);
          intent.putExtra("KEY_TYPE", 3);
          syncQRCodeActivity.startActivity(intent);
          return;
        } else if (type == 1) {
          Intent intent = new Intent(syncQRCodeActivity, WebviewActivity.class);
          intent.putExtra("KEY_TYPE", 4);
          syncQRCodeActivity.startActivity(intent);
          return;
        } else {
          return;
        }
      }
      case 3: {
        CaloriesActivity caloriesActivity = (CaloriesActivity) target;
        int i = CaloriesActivity.DEFAULT_TAB;
        Intrinsics.checkNotNullParameter(caloriesActivity, "this$0");
        caloriesActivity.finish();
        return;
      }
      case 4: {
        HrvDimFragment hrvDimFragment = (HrvDimFragment) target;
        HrvDimFragment.Factory factory = HrvDimFragment.Factory;
        Intrinsics.checkNotNullParameter(hrvDimFragment, "this$0");
        String str = hrvDimFragment.dateType;
        if (str != null) {
          int hashCode = str.hashCode();
          if (hashCode != 99228) {
            if (hashCode != 3645428) {
              if (hashCode == 104080000 && str.equals("month")) {
                // Steps forward one month, seven days or one day. The month step also calls
                // moveToTodayInCurrentMonth before the label and startEndTime are rebuilt.
                hrvDimFragment.calendar.add(Calendar.MONTH, 1);
                DateTextHelper.moveToTodayInCurrentMonth(hrvDimFragment.calendar);
                DateTextHelper.setDateText(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.getBinding().dateTv);
                MonthRangeUtils.setMonthRange(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.startEndTime);
              }
            } else if (str.equals("week")) {
              hrvDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
              WeekTextUtils.setWeekText(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.getBinding().dateTv);
              WeekRangeUtils.setWeekRange(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.startEndTime);
            }
          } else if (str.equals("day")) {
            hrvDimFragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
            ExifHelper.setCalendarText(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.getBinding().dateTv);
            DayRangeUtils.setDayRange(hrvDimFragment.calendar, "calendar.time", hrvDimFragment.startEndTime);
          }
        }
        // Stop moving forward once the shown date reaches today
        Date time = Calendar.getInstance().getTime();
        Intrinsics.checkNotNullExpressionValue(time, "cal.time");
        String today = new SimpleDateFormat("yyyyMMdd").format(time);
        Intrinsics.checkNotNullExpressionValue(today, "str");
        int curDate = Integer.parseInt(today);
        Date selectedTime = hrvDimFragment.calendar.getTime();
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
        // The yyyyMMdd integers compare in calendar order, so the next button is disabled once the
        // shown day is today or later, and an earlier day leaves the button as it was.
        if (newDate >= curDate) {
          hrvDimFragment.getBinding().next.setEnabled(false);
          return;
        }
        return;
      }
      case 5: {
        DeviceDortaNixActivity deviceDortaNixActivity = (DeviceDortaNixActivity) target;
        int i = DeviceDortaNixActivity.DEFAULT_TYPE;
        Intrinsics.checkNotNullParameter(deviceDortaNixActivity, "this$0");
        SportTypeAdapter sportTypeAdapter = new SportTypeAdapter(deviceDortaNixActivity);
        // Shows the chooser first, then selects the activity's current sportType in it.
        sportTypeAdapter.show();
        sportTypeAdapter.selectIndex(deviceDortaNixActivity.sportType);
        return;
      }
      default: {
        LoginActivity loginActivity = (LoginActivity) target;
        int i = LoginActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        // The prefix is 035 followed by one digit per Build field, each being the field's length
        // mod 10. For example, a 7-character BRAND adds 7 and a 12-character MODEL adds 2, for 16
        // characters in all.
        StringBuilder textCache = new StringBuilder("035");
        textCache.append(Build.BOARD.length() % 10);
        textCache.append(Build.BRAND.length() % 10);
        textCache.append(Build.CPU_ABI.length() % 10);
        textCache.append(Build.DEVICE.length() % 10);
        textCache.append(Build.DISPLAY.length() % 10);
        textCache.append(Build.HOST.length() % 10);
        textCache.append(Build.ID.length() % 10);
        textCache.append(Build.MANUFACTURER.length() % 10);
        textCache.append(Build.MODEL.length() % 10);
        textCache.append(Build.PRODUCT.length() % 10);
        textCache.append(Build.TAGS.length() % 10);
        textCache.append(Build.TYPE.length() % 10);
        textCache.append(Build.USER.length() % 10); //13 digits
        // Per-install id, written to the INSTALLATION file on first use
        String installationId;
        // Locking on the holder class keeps two threads from creating or reading the file at once,
        // and the cached id is reused by every later click.
        synchronized (InstallationIdHolder.class) {
          if (InstallationIdHolder.installationId == null) {
            File file = new File(loginActivity.getFilesDir(), "INSTALLATION");
            try {
              // An existing file is never overwritten, so the id stays the same across launches of
              // this install.
              if (!file.exists()) {
                FileOutputStream stream = new FileOutputStream(file);
                try {
                  // A UUID string is plain ASCII, so the default-charset bytes match its
                  // characters under common charsets.
                  stream.write(UUID.randomUUID().toString().getBytes());
                } finally {
                  stream.close();
                }
              }
              InstallationIdHolder.installationId = InstallationIdHolder.readInstallationFile(file);
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          installationId = InstallationIdHolder.installationId;
        }
        if (installationId == null) {
          return;
        }
        Intrinsics.checkNotNullExpressionValue(installationId, "id(this)");
        // Hyphens are stripped before combining, so a 36-character UUID written by this code
        // becomes 32 hexadecimal characters.
        String uuid = StringHelper.combine(textCache.toString(), kotlin.text.StringsKt.replace(installationId, "-", "", false)); //UUID
        StringBuilder logText = new StringBuilder("uuid=");
        logText.append(uuid);
        // Writes the full combined uuid to the debug log before the login starts.
        app.helpers.DebugLog.f(logText.toString());

        LoginViewModel loginViewModel = (LoginViewModel) ViewModelProviderHelper.get(loginActivity, LoginViewModel.class);
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        // Passes the uuid to touristLoginTask, and failures go to a TouristLoginAction built on
        // the same view model.
        BaseViewModel.launch(loginViewModel, (scope, cont) -> TouristLoginTaskKt.touristLoginTask(loginViewModel, uuid, cont), (e, cont) -> new TouristLoginAction(loginViewModel).invoke(e, cont), 12);
        return;
      }
    }
  }
}
