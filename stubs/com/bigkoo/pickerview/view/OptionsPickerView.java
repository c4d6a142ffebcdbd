// Stand-in for Android-PickerView (not served): a bottom dialog of wheels (the WheelPicker stand-in) with cancel/confirm that reports the chosen rows or time; only the members this app calls.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/** One wheel of options; OK reports the chosen row as options1 (options2 and options3 are 0). */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int initialOption;
    private WheelPicker wheel;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int visibleCount,
                             int initialOption, CustomListener customListener) {
        super(context, visibleCount, customListener);
        this.listener = listener;
        this.initialOption = initialOption;
    }

    public void setPicker(List<T> options) {
        wheels.removeAllViews();
        wheel = addWheel(options, initialOption, false);
    }

    public void setSelectOptions(int option1) {
        if (wheel != null) wheel.setSelectedItemPosition(option1, false);
    }

    @Override
    protected void onConfirm(View v) {
        if (listener != null && wheel != null && !wheel.getData().isEmpty()) {
            listener.onOptionsSelect(wheel.getCurrentItemPosition(), 0, 0, v);
        }
    }
}
