/*
 * Holds a RelativeLayout root with its back FrameLayout and a Google Maps MapView, all supplied by
 * the caller.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.maps.MapView;

/** Binding of layout  (hand-written; no generator runs here). */
public final class SportRecordDetailBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final MapView mapView;

  /**
   * Stores the three views unchanged; no lookups or checks run here.
   */
  public SportRecordDetailBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flBack, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.mapView = mapView;
  }

  /**
   * Returns the stored root.
   */
  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
