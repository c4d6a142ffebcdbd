/*
 * Holds a row's LinearLayout root together with its name text, current and origin price texts and
 * inner container. Callers reach these views without repeated lookups.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class ItemMemberBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView currentPrice;
  @NonNull public final LinearLayout container;
  @NonNull public final TextView name;
  @NonNull public final TextView originPrice;

  public ItemMemberBinding(@NonNull LinearLayout rootView, @NonNull TextView currentPrice, @NonNull LinearLayout container, @NonNull TextView name, @NonNull TextView originPrice) {
    this.rootView = rootView;
    this.currentPrice = currentPrice;
    this.container = container;
    this.name = name;
    this.originPrice = originPrice;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
