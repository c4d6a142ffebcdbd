// Stand-in for Android-PickerView (not served): a bottom dialog of wheels (the WheelPicker stand-in) with cancel/confirm that reports the chosen rows or time; only the members this app calls.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

/** Collects the time picker's settings (shown fields default to hour and minute), then builds it. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type = {false, false, false, true, true, false};
    private boolean[] cyclic = new boolean[6];
    private String[] labels;
    private float lineSpacingMultiplier = 1.6f;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        return this;
    }

    /** Units drawn after the values of year, month, day, hours, minutes and seconds. */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /** Which wheels wrap around: year, month, day, hours, minutes, seconds. */
    public TimePickerBuilder setCyclic(boolean year, boolean month, boolean day, boolean hours, boolean mins, boolean seconds) {
        cyclic = new boolean[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, listener, type, cyclic, labels, 0, null);
    }
}
