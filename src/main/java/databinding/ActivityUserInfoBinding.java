/*
 * Collects the views of a user profile screen under a LinearLayout root. The root holds a back
 * container, a round avatar image, seven RelativeLayout rows and seven TextViews. The birthday,
 * height, introduction, nickname, sex and weight rows each have a matching tv field that shows the
 * value, while rlUserImage goes with ivUserImage and tvAccountId has no row. Rows and texts are
 * separate fields, so a caller can react to taps on a row and write the value into its text view.
 * The constructor only stores the seventeen references, and getRoot returns the root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import de.hdodenhof.circleimageview.CircleImageView;

/** Binding of layout  (hand-written; no generator runs here). */
public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final CircleImageView ivUserImage;
  @NonNull public final RelativeLayout rlBirthday;
  @NonNull public final RelativeLayout rlHeight;
  @NonNull public final RelativeLayout rlIntroduction;
  @NonNull public final RelativeLayout rlNickname;
  @NonNull public final RelativeLayout rlSex;
  @NonNull public final RelativeLayout rlUserImage;
  @NonNull public final RelativeLayout rlWeight;
  @NonNull public final TextView tvAccountId;
  @NonNull public final TextView tvBirthday;
  @NonNull public final TextView tvHeight;
  @NonNull public final TextView tvIntroduction;
  @NonNull public final TextView tvNickname;
  @NonNull public final TextView tvSex;
  @NonNull public final TextView tvWeight;

  /**
   * Parameters follow the fields, alphabetical within the rl group and the tv group. Seven of them
   * share the type RelativeLayout and seven share TextView, so an argument in the wrong place
   * still compiles and binds the wrong row or value.
   */
  public ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack, @NonNull CircleImageView ivUserImage, @NonNull RelativeLayout rlBirthday, @NonNull RelativeLayout rlHeight, @NonNull RelativeLayout rlIntroduction, @NonNull RelativeLayout rlNickname, @NonNull RelativeLayout rlSex, @NonNull RelativeLayout rlUserImage, @NonNull RelativeLayout rlWeight, @NonNull TextView tvAccountId, @NonNull TextView tvBirthday, @NonNull TextView tvHeight, @NonNull TextView tvIntroduction, @NonNull TextView tvNickname, @NonNull TextView tvSex, @NonNull TextView tvWeight) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.ivUserImage = ivUserImage;
    this.rlBirthday = rlBirthday;
    this.rlHeight = rlHeight;
    this.rlIntroduction = rlIntroduction;
    this.rlNickname = rlNickname;
    this.rlSex = rlSex;
    this.rlUserImage = rlUserImage;
    this.rlWeight = rlWeight;
    this.tvAccountId = tvAccountId;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvIntroduction = tvIntroduction;
    this.tvNickname = tvNickname;
    this.tvSex = tvSex;
    this.tvWeight = tvWeight;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
