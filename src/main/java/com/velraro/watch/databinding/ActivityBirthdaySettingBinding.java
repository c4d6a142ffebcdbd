/*
 * Binds the birthday-setting screen: inflate creates the layout with no parent and hands it to
 * bind, which fetches the next button, the skip text and the year, month and day wheels, then
 * wraps them with the RelativeLayout root.
 */
package com.velraro.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aigestudio.wheelpicker.WheelPicker;
import com.velraro.app.hwearpro.R;

/** Binding of layout activity_birthday_setting (hand-written; no generator runs here). */
public final class ActivityBirthdaySettingBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final Button next;
  @NonNull public final TextView skip;
  @NonNull public final WheelPicker year;
  @NonNull public final WheelPicker month;
  @NonNull public final WheelPicker day;

  public ActivityBirthdaySettingBinding(@NonNull RelativeLayout rootView, @NonNull Button next, @NonNull TextView skip,
      @NonNull WheelPicker year, @NonNull WheelPicker month, @NonNull WheelPicker day) {
    this.rootView = rootView;
    this.next = next;
    this.skip = skip;
    this.year = year;
    this.month = month;
    this.day = day;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthdaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached; the caller
    // adds it.
    return bind(inflater.inflate(R.layout.activity_birthday_setting, null, false));
  }

  /** Looks the views up in the inflated layout; the first missing one is named in the exception. */
  @NonNull
  public static ActivityBirthdaySettingBinding bind(@NonNull View view) {
    // id always holds the id being looked up, so when a lookup returns null control falls out of
    // the nested ifs with that id still set; for example, a missing year leaves id at R.id.year.
    int id = R.id.next;
    Button next = ViewBindings.findChildViewById(view, id);
    if (next != null) {
      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(view, id);
      if (skip != null) {
        id = R.id.year;
        WheelPicker year = ViewBindings.findChildViewById(view, id);
        if (year != null) {
          id = R.id.month;
          WheelPicker month = ViewBindings.findChildViewById(view, id);
          if (month != null) {
            id = R.id.day;
            WheelPicker day = ViewBindings.findChildViewById(view, id);
            if (day != null) {
              // A layout root of any type other than RelativeLayout throws ClassCastException
              // here.
              return new ActivityBirthdaySettingBinding((RelativeLayout) view, next, skip, year, month, day);
            }
          }
        }
      }
    }
    // Reached only after a null lookup; getResourceName gives the package:type/name form of id.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
