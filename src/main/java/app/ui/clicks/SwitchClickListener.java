/*
 * Dispatches a click to one of eleven actions picked by the id given at construction, casting
 * target to whatever that action needs. Ids 0 to 9 each have a branch, and any other id reloads
 * the sport record fragment. The calories branch steps the shown period forward, relabels it,
 * posts its new range and disables next once the cursor reaches today. The about branch counts a
 * fast run of taps on a sliding window of uptimes before opening the firmware log. The other
 * branches close or open screens, show a picker, scroll a calendar back or reload data.
 */
package app.ui.clicks;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import databinding.MensesBinding;
import app.helpers.ExifHelper;
import kotlin.jvm.internal.Intrinsics;

import com.velraro.watch.model.StartEndTimeBean;
import com.velraro.watch.ui.device.BindDeviceActivity;
import com.velraro.watch.ui.device.autotest.AutoTestSettingActivity;
import com.velraro.watch.ui.device.daldedor.category.GarneVikActivity;
import com.velraro.watch.ui.device.nfc.CardBagActivity;
import com.velraro.watch.ui.device.nfc.CardBagNoCardActivity;
import com.velraro.watch.ui.device.nfc.SearchCCardActivity;
import com.velraro.watch.ui.home.calories.CaloriesFragment;
import com.velraro.watch.ui.home.sysario.SysarioActivity;
import com.velraro.watch.ui.home.dortanix.DortaNixFragment;
import com.velraro.watch.ui.login.BirthdaySettingActivity;
import com.velraro.watch.ui.login.UnitPreferenceSettingActivity;
import com.velraro.watch.ui.mine.setting.aboutus.AboutUsActivity;
import com.velraro.watch.ui.mine.setting.aboutus.FirmwareLogActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.velraro.watch.utils.MonthRangeUtils;
import com.velraro.watch.utils.WeekTextUtils;
import com.velraro.watch.utils.DayRangeUtils;
import com.velraro.watch.utils.WeekRangeUtils;

public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick and never changes.
     */
    public final int id;

    public final Object target;

    public SwitchClickListener(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        // Loop counter, used only by the tap-reset loop of id 9.
        int i2 = 0;
        switch (i) {
            case 0:
                BindDeviceActivity bindDeviceActivity = (BindDeviceActivity) this.target;
                Object companion = BindDeviceActivity.Companion;
                // A null target passes the cast and fails at this Kotlin null check, before the
                // action runs.
                Intrinsics.checkNotNullParameter(bindDeviceActivity, "this$0");
                bindDeviceActivity.finish();
                return;
            case 1:
                AutoTestSettingActivity autoTestSettingActivity = (AutoTestSettingActivity) this.target;
                AutoTestSettingActivity.Companion companion1 = AutoTestSettingActivity.Companion;
                Intrinsics.checkNotNullParameter(autoTestSettingActivity, "this$0");
                autoTestSettingActivity.showBloodOxygenIntervalPicker();
                return;
            case 2:
                GarneVikActivity garneVikActivity = (GarneVikActivity) this.target;
                Object companion2 = GarneVikActivity.Companion;
                Intrinsics.checkNotNullParameter(garneVikActivity, "this$0");
                garneVikActivity.loadDials();
                return;
            case 3:
                CardBagActivity cardBagActivity = (CardBagActivity) this.target;
                Object companion3 = CardBagActivity.Companion;
                Intrinsics.checkNotNullParameter(cardBagActivity, "this$0");
                cardBagActivity.startActivity(new Intent(cardBagActivity, (Class<?>) CardBagNoCardActivity.class));
                return;
            case 4:
                SearchCCardActivity searchCCardActivity = (SearchCCardActivity) this.target;
                Object companion4 = SearchCCardActivity.Companion;
                Intrinsics.checkNotNullParameter(searchCCardActivity, "this$0");
                searchCCardActivity.finish();
                return;
            case 5:
                CaloriesFragment caloriesFragment = (CaloriesFragment) this.target;
                CaloriesFragment.Companion companion5 = CaloriesFragment.Companion;
                Intrinsics.checkNotNullParameter(caloriesFragment, "this$0");
                String str = caloriesFragment.dateType;
                if (str != null) {
                    int iHashCode = str.hashCode();
                    if (iHashCode != 99228) {
                        if (iHashCode != 3645428) {
                            // Hash checks narrow the choice and equals confirms it; a null or
                            // unlisted dateType skips the step but still reaches the today check
                            // below.
                            if (iHashCode == 104080000 && str.equals("month")) {
                                caloriesFragment.calendar.add(Calendar.MONTH, 1);
                                // A forward month step is followed by a move to today when it
                                // lands in the current month. Example: cursor on the 10th, today
                                // the 20th; adding a month gives the 10th of this month, the move
                                // makes it the 20th, and the check below then disables next.
                                DateTextHelper.moveToTodayInCurrentMonth(caloriesFragment.calendar);
                                TextView textView = caloriesFragment.getBinding().dateTv;
                                DateTextHelper.setDateText(caloriesFragment.calendar, "calendar.time", textView);
                                MutableLiveData<StartEndTimeBean> mutableLiveData = caloriesFragment.timeRange;
                                MonthRangeUtils.setMonthRange(caloriesFragment.calendar, "calendar.time", mutableLiveData);
                            }
                        } else if (str.equals("week")) {
                            // Seven days forward keeps the weekday; the week utilities derive the
                            // shown week and range from it.
                            caloriesFragment.calendar.add(Calendar.DAY_OF_MONTH, 7);
                            TextView textView2 = caloriesFragment.getBinding().dateTv;
                            WeekTextUtils.setWeekText(caloriesFragment.calendar, "calendar.time", textView2);
                            MutableLiveData<StartEndTimeBean> mutableLiveData2 = caloriesFragment.timeRange;
                            WeekRangeUtils.setWeekRange(caloriesFragment.calendar, "calendar.time", mutableLiveData2);
                        }
                    } else if (str.equals("day")) {
                        caloriesFragment.calendar.add(Calendar.DAY_OF_MONTH, 1);
                        TextView textView3 = caloriesFragment.getBinding().dateTv;
                        ExifHelper.setCalendarText(caloriesFragment.calendar, "calendar.time", textView3);
                        MutableLiveData<StartEndTimeBean> mutableLiveData3 = caloriesFragment.timeRange;
                        DayRangeUtils.setDayRange(caloriesFragment.calendar, "calendar.time", mutableLiveData3);
                    }
                }
                // Today and the cursor are both formatted as yyyyMMdd and parsed to int, so
                // integer order matches calendar order: the year digits outweigh the month, and
                // the month the day; a 31st gives ...0131 and the next month's 1st gives ...0201.
                Date time = Calendar.getInstance().getTime();
                Intrinsics.checkNotNullExpressionValue(time, "cal.time");
                String str2 = new SimpleDateFormat("yyyyMMdd").format(time);
                Intrinsics.checkNotNullExpressionValue(str2, "str");
                int i3 = Integer.parseInt(str2);
                Date time2 = caloriesFragment.calendar.getTime();
                Intrinsics.checkNotNullExpressionValue(time2, "calendar.time");
                String str3 = new SimpleDateFormat("yyyyMMdd").format(time2);
                Intrinsics.checkNotNullExpressionValue(str3, "str");
                int i4 = Integer.parseInt(str3);
                app.helpers.DebugLog.f("curDate=" + i3 + ",newDate=" + i4);
                // Next is disabled when the cursor is on or after today; this branch only disables
                // it and never turns it back on.
                if (i4 >= i3) {
                    caloriesFragment.getBinding().next.setEnabled(false);
                    return;
                }
                return;
            case 6:
                MensesBinding sysarioBinding = (MensesBinding) this.target;
                Object companion6 = SysarioActivity.Companion;
                // target is the view binding from the enclosing apply block, not a screen.
                Intrinsics.checkNotNullParameter(sysarioBinding, "$this_apply");
                sysarioBinding.calendarView.scrollToPre(true);
                return;
            case 7:
                DortaNixFragment dortaNixFragment = (DortaNixFragment) this.target;
                DortaNixFragment.Factory factory = DortaNixFragment.FACTORY;
                Intrinsics.checkNotNullParameter(dortaNixFragment, "this$0");
                dortaNixFragment.loadData();
                return;
            case 8:
                UnitPreferenceSettingActivity unitPreferenceSettingActivity = (UnitPreferenceSettingActivity) this.target;
                UnitPreferenceSettingActivity.Companion companion8 = UnitPreferenceSettingActivity.Companion;
                Intrinsics.checkNotNullParameter(unitPreferenceSettingActivity, "this$0");
                unitPreferenceSettingActivity.startActivity(new Intent(unitPreferenceSettingActivity, (Class<?>) BirthdaySettingActivity.class));
                // Finishing after the start keeps this screen out of the back stack.
                unitPreferenceSettingActivity.finish();
                return;
            case 9:
                AboutUsActivity aboutUsActivity = (AboutUsActivity) this.target;
                Object companion9 = AboutUsActivity.Companion;
                Intrinsics.checkNotNullParameter(aboutUsActivity, "this$0");
                // clickTimes holds the uptimes of the latest taps, oldest first: each tap shifts
                // the array left by one, dropping slot 0, and writes now into the last slot.
                long[] jArr = aboutUsActivity.clickTimes;
                System.arraycopy(jArr, 1, jArr, 0, jArr.length - 1);
                long[] jArr2 = aboutUsActivity.clickTimes;
                // uptimeMillis counts from boot and does not jump when the wall clock is changed.
                jArr2[jArr2.length - 1] = SystemClock.uptimeMillis();
                // When the oldest kept tap lies within clickIntervalMs of now, every slot's tap
                // fell in that interval. Example: five slots, a 1000 ms interval and taps at
                // uptimes 100, 300, 500, 700 and 900 give 100 >= 900 - 1000, so the log opens.
                if (aboutUsActivity.clickTimes[0] >= SystemClock.uptimeMillis() - aboutUsActivity.clickIntervalMs) {
                    aboutUsActivity.startActivity(new Intent(aboutUsActivity, (Class<?>) FirmwareLogActivity.class));
                    long[] jArr3 = aboutUsActivity.clickTimes;
                    int length = jArr3.length;
                    int length2 = 0;
                    // Every slot is reset to 0, so another opening needs a fresh full run of taps;
                    // a 0 entry fails the test whenever uptime exceeds clickIntervalMs.
                    while (i2 < length) {
                        long value = jArr3[i2];
                        aboutUsActivity.clickTimes[length2] = 0;
                        i2++;
                        length2++;
                    }
                    return;
                }
                return;
            // Every id other than 0 to 9 lands here and expects the sport record fragment.
            default:
                com.velraro.watch.ui.sport.record.DortaNixFragment recordFragment = (com.velraro.watch.ui.sport.record.DortaNixFragment) this.target;
                Object dortaNixFactory = com.velraro.watch.ui.sport.record.DortaNixFragment.Companion;
                Intrinsics.checkNotNullParameter(recordFragment, "this$0");
                recordFragment.loadData();
                return;
        }
    }
}
