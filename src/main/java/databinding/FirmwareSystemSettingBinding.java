/*
 * Groups the RelativeLayout root of a firmware system settings screen with a back container and
 * five RelativeLayout rows. Callers look every view up themselves and pass them in; the binding
 * only keeps them in final fields and hands the root back through getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class FirmwareSystemSettingBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final RelativeLayout rlDeletePairInfo;
  @NonNull public final RelativeLayout rlDeletePersonInfo;
  @NonNull public final RelativeLayout rlSystemClose;
  @NonNull public final RelativeLayout rlSystemFormat;
  @NonNull public final RelativeLayout rlSystemReboot;

  /**
   * The root and the five rows all share the RelativeLayout type, so only the argument order keeps
   * the root from being swapped with a row.
   */
  public FirmwareSystemSettingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBack, @NonNull RelativeLayout rlDeletePairInfo, @NonNull RelativeLayout rlDeletePersonInfo, @NonNull RelativeLayout rlSystemClose, @NonNull RelativeLayout rlSystemFormat, @NonNull RelativeLayout rlSystemReboot) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.rlDeletePairInfo = rlDeletePairInfo;
    this.rlDeletePersonInfo = rlDeletePersonInfo;
    this.rlSystemClose = rlSystemClose;
    this.rlSystemFormat = rlSystemFormat;
    this.rlSystemReboot = rlSystemReboot;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
