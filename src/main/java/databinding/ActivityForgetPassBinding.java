/*
 * Holds the forgotten-password screen's views. The email field can be reached as etEmail,
 * etMailbox and mailboxEdit, and the code button as codeBtn and sendCodeButton. The constructor
 * sets all these names from two of its arguments, so they always point to one EditText and one
 * VerificationCodeButton.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velraro.watch.view.VerificationCodeButton;

/** Binding of layout activity_forget_pass (hand-written; no generator runs here). */
public final class ActivityForgetPassBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnNext;
  /**
   * codeBtn is the countdown button from com.velraro.watch.view, so its text and its handling of
   * taps change while a code countdown runs.
   */
  @NonNull public final VerificationCodeButton codeBtn;
  @NonNull public final EditText etEmail;
  @NonNull public final EditText etVerifyCode;
  @NonNull public final FrameLayout flBack;
  /** Same view as etEmail; read by VerificationCodeClickListener. */
  @NonNull public final EditText etMailbox;
  /** Same view as etEmail; read by ResetPassResultHandler. */
  @NonNull public final EditText mailboxEdit;
  /** Same view as codeBtn; read by MailboxTextWatcher. */
  @NonNull public final VerificationCodeButton sendCodeButton;

  public ActivityForgetPassBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext, @NonNull VerificationCodeButton codeBtn, @NonNull EditText etEmail, @NonNull EditText etVerifyCode, @NonNull FrameLayout flBack) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.codeBtn = codeBtn;
    this.etEmail = etEmail;
    this.etVerifyCode = etVerifyCode;
    this.flBack = flBack;
    this.etMailbox = etEmail;
    this.mailboxEdit = etEmail;
    this.sendCodeButton = codeBtn;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
