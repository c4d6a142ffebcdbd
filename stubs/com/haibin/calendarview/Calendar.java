// Stand-in for haibin CalendarView (not served): a month grid that marks scheme days, pages by month and reports selected days; only the members this app calls.
package com.haibin.calendarview;

import java.io.Serializable;
import java.util.Locale;

/** One day (month 1-12) with an optional scheme text; toString() is "yyyyMMdd", the key of scheme maps. */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
    public String getScheme() { return scheme; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public int getSchemeColor() { return schemeColor; }
    public void setSchemeColor(int color) { schemeColor = color; }

    public boolean hasScheme() { return scheme != null && !scheme.isEmpty(); }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Calendar)) return false;
        Calendar c = (Calendar) o;
        return c.year == year && c.month == month && c.day == day;
    }

    @Override
    public int hashCode() {
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "%d%02d%02d", year, month, day);
    }
}
