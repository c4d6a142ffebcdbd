/*
 * Holds the views of a weight entry step: two WheelPicker fields, weightLeft and weightRight, a
 * next Button and a skip TextView, all under a RelativeLayout root that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.aigestudio.wheelpicker.WheelPicker;

/** Binding of layout activity_weight_en_setting (hand-written; no generator runs here). */
public final class ActivityWeightEnSettingBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final Button next;
  @NonNull public final TextView skip;
  @NonNull public final WheelPicker weightLeft;
  @NonNull public final WheelPicker weightRight;

  /**
   * The Button comes before the root, unlike the field order. The two pickers share a type, so
   * swapping them compiles but mixes up which wheel each field names.
   */
  public ActivityWeightEnSettingBinding(@NonNull Button next, @NonNull RelativeLayout rootView, @NonNull TextView skip, @NonNull WheelPicker weightLeft, @NonNull WheelPicker weightRight) {
    this.rootView = rootView;
    this.next = next;
    this.skip = skip;
    this.weightLeft = weightLeft;
    this.weightRight = weightRight;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
