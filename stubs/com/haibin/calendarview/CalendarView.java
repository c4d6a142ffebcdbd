// Stand-in for haibin CalendarView (not served): a month grid that marks scheme days, pages by month and reports selected days; only the members this app calls.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one month (weeks start on Sunday). Days found in the scheme map (keyed by Calendar.toString())
 * carry that scheme and get a dot; a tap selects a day. Paging reports the new month.
 */
public class CalendarView extends View {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;

    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shownYear = getCurYear();
        shownMonth = getCurMonth();
        selected = day(shownYear, shownMonth, getCurDay());
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getCurYear() { return java.util.Calendar.getInstance().get(java.util.Calendar.YEAR); }
    public int getCurMonth() { return java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1; }
    public int getCurDay() { return java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH); }

    public Calendar getSelectedCalendar() { return selected; }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { selectListener = l; }
    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthListener = l; }

    /** Replaces the marked days: the Calendar values of the map (each is looked up by its toString()). */
    public void setSchemeDate(Map<?, ?> map) {
        schemes.clear();
        if (map != null) {
            for (Object value : map.values()) {
                if (value instanceof Calendar) schemes.put(value.toString(), (Calendar) value);
            }
        }
        if (selected != null) selected = day(selected.getYear(), selected.getMonth(), selected.getDay());
        invalidate();
    }

    public void scrollToCurrent() { scrollToCurrent(false); }

    /**
     * The smoothScroll flag is ignored in this stub, so the view jumps to the current month at
     * once; in the library the flag chooses whether the page change is animated.
     */
    public void scrollToCurrent(boolean smoothScroll) {
        scrollToCalendar(getCurYear(), getCurMonth(), getCurDay());
    }

    public void scrollToCalendar(int year, int month, int day) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(day(year, month, day));
            return;
        }
        showMonth(year, month);
        select(day(year, month, day), false);
    }

    /**
     * The smoothScroll flag is ignored in this stub, so the next month is shown at once; in the
     * library the flag chooses whether the page change is animated.
     */
    public void scrollToNext(boolean smoothScroll) {
        if (shownMonth == 12) showMonth(shownYear + 1, 1);
        else showMonth(shownYear, shownMonth + 1);
    }

    /**
     * The smoothScroll flag is ignored in this stub, so the previous month is shown at once; in
     * the library the flag chooses whether the page change is animated.
     */
    public void scrollToPre(boolean smoothScroll) {
        if (shownMonth == 1) showMonth(shownYear - 1, 12);
        else showMonth(shownYear, shownMonth - 1);
    }

    private void showMonth(int year, int month) {
        if (year < MIN_YEAR || year > MAX_YEAR) return;
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (changed && monthListener != null) monthListener.onMonthChange(year, month);
    }

    private void select(Calendar day, boolean isClick) {
        selected = day;
        invalidate();
        if (selectListener != null) selectListener.onCalendarSelect(day, isClick);
    }

    /** A day carrying its scheme from the map, if any. */
    private Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(dayOfMonth);
        Calendar marked = schemes.get(c.toString());
        if (marked != null) {
            c.setScheme(marked.getScheme());
            c.setSchemeColor(marked.getSchemeColor());
        }
        return c;
    }

    private int firstWeekday() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = (int) (44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(w, resolveSize(rowHeight * 6, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = getWidth() / 7f, rh = getHeight() / 6f;
        paint.setTextSize(rh / 3f);
        int offset = firstWeekday();
        int days = daysInMonth();
        for (int d = 1; d <= days; d++) {
            int cell = offset + d - 1;
            float cx = (cell % 7 + 0.5f) * cw, cy = (cell / 7 + 0.5f) * rh;
            Calendar c = day(shownYear, shownMonth, d);
            if (c.equals(selected)) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(0xFF046CEA);
                canvas.drawCircle(cx, cy, Math.min(cw, rh) * 0.4f, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            if (c.hasScheme()) {
                // A day without a scheme colour of its own gets a neutral mark.
                paint.setColor(c.getSchemeColor() != 0 ? c.getSchemeColor() : 0xFF9E9E9E);
                canvas.drawCircle(cx, cy + rh * 0.3f, rh * 0.05f, paint);
            }
            paint.setColor(0xFF333333);
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() / 3f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP || getWidth() == 0 || getHeight() == 0) return false;
        int col = (int) (event.getX() / (getWidth() / 7f));
        int row = (int) (event.getY() / (getHeight() / 6f));
        int d = row * 7 + col - firstWeekday() + 1;
        if (d >= 1 && d <= daysInMonth()) select(day(shownYear, shownMonth, d), true);
        performClick();
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
