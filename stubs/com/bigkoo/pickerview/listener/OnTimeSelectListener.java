// Stand-in for Android-PickerView (not served): a bottom dialog of wheels (the WheelPicker stand-in) with cancel/confirm that reports the chosen rows or time; only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
