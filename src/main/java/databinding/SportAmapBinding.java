/*
 * Holds a RelativeLayout root, three plain views gps1 to gps3, a back image, a MapView and text
 * views tvKm, tvTime and tvUnit. The caller finds and passes all nine; the class only stores them
 * and returns the root.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.gms.maps.MapView;

/** Binding of layout  (hand-written; no generator runs here). */
public final class SportAmapBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final View gps1;
  @NonNull public final View gps2;
  @NonNull public final View gps3;
  @NonNull public final ImageView ivBack;
  /**
   * Storing the MapView is not enough to make the map appear. The owning screen must still forward
   * lifecycle calls such as onCreate and onResume to it.
   */
  @NonNull public final MapView mapView;
  @NonNull public final TextView tvKm;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvUnit;

  public SportAmapBinding(@NonNull RelativeLayout rootView, @NonNull View gps1, @NonNull View gps2, @NonNull View gps3, @NonNull ImageView ivBack, @NonNull MapView mapView, @NonNull TextView tvKm, @NonNull TextView tvTime, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.gps1 = gps1;
    this.gps2 = gps2;
    this.gps3 = gps3;
    this.ivBack = ivBack;
    this.mapView = mapView;
    this.tvKm = tvKm;
    this.tvTime = tvTime;
    this.tvUnit = tvUnit;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
