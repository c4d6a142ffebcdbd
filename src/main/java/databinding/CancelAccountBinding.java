/*
 * Gathers the views of an account cancellation screen under a RelativeLayout root: a back
 * container, a round avatar, a nickname text, two description texts and a tvCancelUser text. The
 * constructor stores the seven references, and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/** Binding of layout  (hand-written; no generator runs here). */
public final class CancelAccountBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final CircleImageView ivUserImage;
  @NonNull public final TextView tvCancelUser;
  @NonNull public final TextView tvDesc1;
  @NonNull public final TextView tvDesc2;
  @NonNull public final TextView tvNickname;

  /**
   * Four TextViews come in a row (tvCancelUser, tvDesc1, tvDesc2, tvNickname). Only their names
   * keep them apart, since a misordered call still type-checks.
   */
  public CancelAccountBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBack, @NonNull CircleImageView ivUserImage, @NonNull TextView tvCancelUser, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.ivUserImage = ivUserImage;
    this.tvCancelUser = tvCancelUser;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvNickname = tvNickname;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
