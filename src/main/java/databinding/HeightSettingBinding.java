/*
 * Holds the height setting screen's RelativeLayout root with a next button, a skip text and one
 * wheel picker, all passed in ready-made; getRoot returns the root as given.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.aigestudio.wheelpicker.WheelPicker;

/** Binding of layout activity_height_setting (hand-written; no generator runs here). */
public final class HeightSettingBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final Button next;
  @NonNull public final TextView skip;
  @NonNull public final WheelPicker height;

  /**
   * The next button precedes the root here, so the argument order differs from the field order.
   */
  public HeightSettingBinding(@NonNull Button next, @NonNull RelativeLayout rootView, @NonNull TextView skip, @NonNull WheelPicker height) {
    this.rootView = rootView;
    this.next = next;
    this.skip = skip;
    this.height = height;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
