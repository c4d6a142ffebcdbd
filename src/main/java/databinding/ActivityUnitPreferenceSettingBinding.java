/*
 * Groups the views of a unit preference step under a RelativeLayout root: two Spinner fields, a
 * next Button and a skip TextView. The constructor stores each reference exactly as given, and
 * getRoot returns that same root.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout activity_unit_preference_setting (hand-written; no generator runs here). */
public final class ActivityUnitPreferenceSettingBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final Button next;
  @NonNull public final TextView skip;
  @NonNull public final Spinner spinnerMetricEnglishUnit;
  @NonNull public final Spinner spinnerTemperatureUnit;

  /**
   * Both spinners share the type Spinner, so passing them in swapped order still compiles but
   * binds each field to the other view.
   */
  public ActivityUnitPreferenceSettingBinding(@NonNull RelativeLayout rootView, @NonNull Button next, @NonNull TextView skip, @NonNull Spinner spinnerMetricEnglishUnit, @NonNull Spinner spinnerTemperatureUnit) {
    this.rootView = rootView;
    this.next = next;
    this.skip = skip;
    this.spinnerMetricEnglishUnit = spinnerMetricEnglishUnit;
    this.spinnerTemperatureUnit = spinnerTemperatureUnit;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
