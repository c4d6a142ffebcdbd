/*
 * Holds a LinearLayout root, a FrameLayout named flBack and a ViewPager2, all found by the caller.
 * Nothing here looks views up or checks them; the @NonNull annotations only inform tools.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Binding of layout  (hand-written; no generator runs here). */
public final class MyOrderBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final ViewPager2 viewPager;

  public MyOrderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.viewPager = viewPager;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
