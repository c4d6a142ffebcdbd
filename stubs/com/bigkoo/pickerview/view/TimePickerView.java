// Stand-in for Android-PickerView (not served): a bottom dialog of wheels (the WheelPicker stand-in) with cancel/confirm that reports the chosen rows or time; only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Wheels for the shown fields of a date (year, month, day, hour, minute, second; here hour and minute,
 * what this app picks); OK reports the set date with the chosen fields changed.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final boolean[] cyclic;
    private final String[] labels;
    private final WheelPicker[] pickers = new WheelPicker[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, boolean[] cyclic,
                          String[] labels, int visibleCount, CustomListener customListener) {
        super(context, visibleCount, customListener);
        this.listener = listener;
        this.type = type;
        this.cyclic = cyclic;
        this.labels = labels;
        buildWheels();
    }

    private void buildWheels() {
        wheels.removeAllViews();
        for (int i = 0; i < 6; i++) {
            pickers[i] = null;
            if (!type[i]) continue;
            int min = i == 0 ? 1900 : i == 1 ? 0 : i == 2 ? 1 : 0;
            int max = i == 0 ? 2100 : i == 1 ? 11 : i == 2 ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
            List<String> items = new ArrayList<>();
            String label = labels != null && labels.length > i && labels[i] != null ? labels[i] : "";
            for (int v = min; v <= max; v++) items.add((i == 1 ? v + 1 : v) + label);
            pickers[i] = addWheel(items, date.get(FIELDS[i]) - min, cyclic[i]);
        }
    }

    /** Presets the wheels to this date. */
    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        buildWheels();
    }

    @Override
    protected void onConfirm(View v) {
        Calendar result = (Calendar) date.clone();
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            int min = i == 0 ? 1900 : i == 2 ? 1 : 0;
            result.set(FIELDS[i], min + pickers[i].getCurrentItemPosition());
        }
        if (listener != null) listener.onTimeSelect(result.getTime(), v);
    }
}
