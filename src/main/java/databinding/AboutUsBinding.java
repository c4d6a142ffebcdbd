/*
 * Holds three views of the about-us layout: the root RelativeLayout, the back FrameLayout and the
 * version TextView. The constructor only stores the references it is given, so the caller must
 * find the views before building the binding.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class AboutUsBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final TextView tvVersion;

  public AboutUsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBack, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.tvVersion = tvVersion;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
