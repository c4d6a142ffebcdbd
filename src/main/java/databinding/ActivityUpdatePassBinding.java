/*
 * Gives the views of a password change form typed fields under a LinearLayout root: a submit
 * button, two password inputs and a back container. The constructor also stores the same two
 * EditText objects under a second pair of names. Code written against either naming reads and
 * writes the same input state.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout activity_update_pass (hand-written; no generator runs here). */
public final class ActivityUpdatePassBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnSubmit;
  @NonNull public final EditText etCheckPass;
  @NonNull public final EditText etPass;
  @NonNull public final FrameLayout flBack;
  /** Same view as etPass; read by SwitchClickListener. */
  @NonNull public final EditText passwordEdit;
  /** Same view as etCheckPass; read by SwitchClickListener. */
  @NonNull public final EditText confirmPasswordEdit;

  /**
   * etCheckPass comes before etPass here. Passing them in on-screen order would swap both the main
   * fields and their aliases.
   */
  public ActivityUpdatePassBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull EditText etCheckPass, @NonNull EditText etPass, @NonNull FrameLayout flBack) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCheckPass = etCheckPass;
    this.etPass = etPass;
    this.flBack = flBack;
    this.passwordEdit = etPass;
    this.confirmPasswordEdit = etCheckPass;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
