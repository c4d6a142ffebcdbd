/*
 * Holds the views of a LinearLayout-rooted screen: two buttons, an EditText, a TextInputEditText
 * and two text views, all found by the caller and passed in. The constructor stores each view
 * once, then stores the two input fields again under emailEdit and passwordEdit, so code reading
 * either name works on the same objects.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;

/** Binding of layout activity_login (hand-written; no generator runs here). */
public final class LoginBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnLogin;
  @NonNull public final Button btnTouristLogin;
  @NonNull public final EditText etEmail;
  @NonNull public final TextInputEditText etPass;
  @NonNull public final TextView tvForgetPass;
  @NonNull public final TextView tvRegisterNow;
  /** Same view as etEmail; read by ControlClickListener. */
  @NonNull public final EditText emailEdit;
  /** Same view as etPass; read by ControlClickListener. */
  @NonNull public final TextInputEditText passwordEdit;

  public LoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin, @NonNull Button btnTouristLogin, @NonNull EditText etEmail, @NonNull TextInputEditText etPass, @NonNull TextView tvForgetPass, @NonNull TextView tvRegisterNow) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnTouristLogin = btnTouristLogin;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.tvForgetPass = tvForgetPass;
    this.tvRegisterNow = tvRegisterNow;
    // These are plain aliases assigned from the same arguments, not separate lookups, so text
    // typed into etEmail is also visible through emailEdit.
    this.emailEdit = etEmail;
    this.passwordEdit = etPass;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
