// Stand-in for Android-PickerView (not served): a bottom dialog of wheels (the WheelPicker stand-in) with cancel/confirm that reports the chosen rows or time; only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the picker's layout once it is built, to adjust it. */
public interface CustomListener {
    void customLayout(View v);
}
