/*
 * Groups the agreement layout's root LinearLayout, its agree and refuse buttons and its content
 * text view into one object.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout activity_ask_agreement (hand-written; no generator runs here). */
public final class AskAgreementBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final Button btnAgree;
  @NonNull public final Button btnRefuse;
  @NonNull public final TextView tvContent;

  /**
   * Each field is set once from its argument and, being final, never changes.
   */
  public AskAgreementBinding(@NonNull LinearLayout rootView, @NonNull Button btnAgree, @NonNull Button btnRefuse, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.tvContent = tvContent;
  }

  /**
   * Returns the root LinearLayout given at construction.
   */
  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
