/*
 * Holds a RelativeLayout root and a single back image view, both supplied by the caller. getRoot
 * returns that root unchanged, and nothing else is stored.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class VipPrivilegesBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView backIv;

  public VipPrivilegesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv) {
    this.rootView = rootView;
    this.backIv = backIv;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
