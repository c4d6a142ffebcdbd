/*
 * Groups a LinearLayout root, a back frame, an icon and seven text views: creation time, name,
 * number, pay method, pay time, price and status. The caller finds every view and passes it in
 * this order; the class only keeps the references and returns the root from getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class OrderDetailBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final ImageView icon;
  @NonNull public final TextView tvCreateTime;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvNumber;
  @NonNull public final TextView tvPayMethod;
  @NonNull public final TextView tvPayTime;
  @NonNull public final TextView tvPrice;
  @NonNull public final TextView tvStatus;

  /**
   * Every parameter after icon is a TextView, so swapping two of them still compiles and puts text
   * in the wrong field.
   */
  public OrderDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack, @NonNull ImageView icon, @NonNull TextView tvCreateTime, @NonNull TextView tvName, @NonNull TextView tvNumber, @NonNull TextView tvPayMethod, @NonNull TextView tvPayTime, @NonNull TextView tvPrice, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.icon = icon;
    this.tvCreateTime = tvCreateTime;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvPayMethod = tvPayMethod;
    this.tvPayTime = tvPayTime;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
