/*
 * Holds the root LinearLayout of a firmware log screen with its six child views, all handed in
 * through the constructor. The class neither inflates nor looks anything up, so whoever builds it
 * must find each view first; the fields are final and exposed as they were given.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class FirmwareLogBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button closeLog;
  @NonNull public final FrameLayout flBack;
  @NonNull public final Button getLogEnable;
  @NonNull public final Button openLog;
  @NonNull public final TextView tvLogEnable;
  @NonNull public final TextView tvLogPath;

  /**
   * Each argument is assigned to its own field, and getRoot later returns the same LinearLayout
   * instance that came in here.
   */
  public FirmwareLogBinding(@NonNull LinearLayout rootView, @NonNull Button closeLog, @NonNull FrameLayout flBack, @NonNull Button getLogEnable, @NonNull Button openLog, @NonNull TextView tvLogEnable, @NonNull TextView tvLogPath) {
    this.rootView = rootView;
    this.closeLog = closeLog;
    this.flBack = flBack;
    this.getLogEnable = getLogEnable;
    this.openLog = openLog;
    this.tvLogEnable = tvLogEnable;
    this.tvLogPath = tvLogPath;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
