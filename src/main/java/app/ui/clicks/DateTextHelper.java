package app.ui.clicks;

import android.widget.TextView;

import dateutil.DateUtils;
import app.lanvoro.Intrinsics;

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
}
