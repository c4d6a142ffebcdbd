package app.helpers;

import android.widget.TextView;

import java.util.Calendar;

import app.ui.clicks.DateTextHelper;

/** Shows the calendar's day in a date label (the day-page helper of the history screens). */
public final class DayTextHelper {

    private DayTextHelper() {
    }

    /** Writes the calendar's day into textView; label only names the expression. */
    public static void showDay(Calendar calendar, String label, TextView textView) {
        DateTextHelper.setDayText(calendar, label, textView);
    }

    public static void setDayText(Calendar calendar, String label, TextView textView) {
        DateTextHelper.setDayText(calendar, label, textView);
    }
}
