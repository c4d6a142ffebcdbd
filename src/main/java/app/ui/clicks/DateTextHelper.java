package app.ui.clicks;

import android.widget.TextView;

import dateutil.DateUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class DateTextHelper {
    /**
     * Shows the calendar's current time as DateUtils.getDatetime_MM_dd formats it. str only labels
     * the value for the null check.
     */
    public static void setDateText(Calendar calendar, String str, TextView textView) {
        Date time = calendar.getTime();
        Intrinsics.checkNotNullExpressionValue(time, str);
        textView.setText(DateUtils.getDatetime_MM_dd(time));
    }

    /** Day label ("yyyy.MM.dd") of the period screens. */
    public static void setDayText(Calendar calendar, String str, TextView textView) {
        com.velraro.watch.utils.DayTextUtils.setDayText(calendar, str, textView);
    }

    public static void setCalendarText(Calendar calendar, String str, TextView textView) {
        setDayText(calendar, str, textView);
    }

    /** Month label, the same as setDateText. */
    public static void setDateText30(Calendar calendar, String str, TextView textView) {
        setDateText(calendar, str, textView);
    }

    public static void setMonthText(Calendar calendar, String str, TextView textView) {
        setDateText(calendar, str, textView);
    }

    /** Two-argument forms the sport record pages call: day, week and month labels. */
    public static void setCalendarText(Calendar calendar, TextView textView) {
        setDayText(calendar, "calendar.time", textView);
    }

    public static void setWeekRange(Calendar calendar, TextView textView) {
        com.velraro.watch.utils.WeekTextUtils.setWeekText(calendar, "calendar.time", textView);
    }

    public static void setDateText(Calendar calendar, TextView textView) {
        setDateText(calendar, "calendar.time", textView);
    }

    public static <T> T fromJson(Class<T> clazz, String text) {
        return json.JsonUtils.fromJson(clazz, text);
    }

    /**
     * After a step forward by a month, a cursor in the current month is put on today: a day cut
     * short by a shorter month (the 31st seen as the 30th) would leave it before today.
     */
    public static void moveToTodayInCurrentMonth(Calendar calendar) {
        Calendar now = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
            calendar.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        }
    }

    /** Steps the period one day, week or month back, shows it and posts its range; next is enabled. */
    public static void prev(Calendar calendar, android.view.View next, TextView textView, String dateType,
                            androidx.lifecycle.MutableLiveData<com.velraro.watch.model.StartEndTimeBean> range) {
        step(calendar, textView, dateType, range, -1);
        next.setEnabled(true);
    }

    /** Steps the period one forward; next is disabled once the shown period reaches today. */
    public static void next(Calendar calendar, android.view.View next, TextView textView, String dateType,
                            androidx.lifecycle.MutableLiveData<com.velraro.watch.model.StartEndTimeBean> range) {
        step(calendar, textView, dateType, range, 1);
        com.velraro.watch.model.StartEndTimeBean bean = range.getValue();
        if (bean != null && com.velraro.watch.utils.DateRangeUtilsKt.compareDayGtTodayDay(new Date(bean.getEndTime() * 1000))) {
            next.setEnabled(false);
        }
    }

    private static void step(Calendar calendar, TextView textView, String dateType,
                             androidx.lifecycle.MutableLiveData<com.velraro.watch.model.StartEndTimeBean> range, int amount) {
        switch (dateType) {
            case "day":
                calendar.add(Calendar.DAY_OF_MONTH, amount);
                setDayText(calendar, "calendar.time", textView);
                com.velraro.watch.utils.DayRangeUtils.setDayRange(calendar, "calendar.time", range);
                break;
            case "week":
                calendar.add(Calendar.WEEK_OF_YEAR, amount);
                com.velraro.watch.utils.WeekTextUtils.setWeekText(calendar, "calendar.time", textView);
                com.velraro.watch.utils.WeekRangeUtils.setWeekRange(calendar, "calendar.time", range);
                break;
            case "month":
                calendar.add(Calendar.MONTH, amount);
                setDateText(calendar, "calendar.time", textView);
                com.velraro.watch.utils.MonthRangeUtils.setMonthRange(calendar, "calendar.time", range);
                break;
            default:
                break;
        }
    }
}
