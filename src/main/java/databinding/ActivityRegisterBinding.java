package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout activity_register (hand-written; no generator runs here). */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnSubmit;
  @NonNull public final EditText etCheckPass;
  @NonNull public final EditText etEmail;
  @NonNull public final EditText etPass;
  @NonNull public final FrameLayout flBack;
  /** Same view as etEmail; read by bravazo.ActionClickListener. */
  @NonNull public final EditText emailEdit;
  /** Same view as etPass; read by bravazo.ActionClickListener. */
  @NonNull public final EditText passwordEdit;
  /** Same view as etCheckPass; read by bravazo.ActionClickListener. */
  @NonNull public final EditText confirmPasswordEdit;

  public ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit, @NonNull EditText etCheckPass, @NonNull EditText etEmail, @NonNull EditText etPass, @NonNull FrameLayout flBack) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCheckPass = etCheckPass;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.flBack = flBack;
    this.emailEdit = etEmail;
    this.passwordEdit = etPass;
    this.confirmPasswordEdit = etCheckPass;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
