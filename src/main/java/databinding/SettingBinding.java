/*
 * Keeps the views of a RelativeLayout-rooted screen: a back frame, five RelativeLayout rows and a
 * signOut text view, all passed in by the caller. Each row is exposed as a whole layout, so
 * handlers attach to the row; no view inside a row is reachable through this class.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class SettingBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final RelativeLayout rlAboutUs;
  @NonNull public final RelativeLayout rlCancleAccount;
  @NonNull public final RelativeLayout rlFirmwareSystemSetting;
  @NonNull public final RelativeLayout rlPrivacy;
  @NonNull public final RelativeLayout rlUserService;
  @NonNull public final TextView signOut;

  /**
   * Arguments map one to one onto the fields in declaration order, and the class adds no lookup or
   * validation of its own.
   */
  public SettingBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBack, @NonNull RelativeLayout rlAboutUs, @NonNull RelativeLayout rlCancleAccount, @NonNull RelativeLayout rlFirmwareSystemSetting, @NonNull RelativeLayout rlPrivacy, @NonNull RelativeLayout rlUserService, @NonNull TextView signOut) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.rlAboutUs = rlAboutUs;
    this.rlCancleAccount = rlCancleAccount;
    this.rlFirmwareSystemSetting = rlFirmwareSystemSetting;
    this.rlPrivacy = rlPrivacy;
    this.rlUserService = rlUserService;
    this.signOut = signOut;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
