/*
 * Holds the member-centre screen's views under a ScrollView root: the back ImageView, the
 * privileges RelativeLayout and a RecyclerView. The constructor stores the references unchanged,
 * and getRoot returns the ScrollView itself, so callers get that type without a cast.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class ActivityMemberCenterBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;
  @NonNull public final ImageView backIv;
  @NonNull public final RelativeLayout llPrivileges;
  @NonNull public final RecyclerView recyclerView;

  public ActivityMemberCenterBinding(@NonNull ScrollView rootView, @NonNull ImageView backIv, @NonNull RelativeLayout llPrivileges, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.llPrivileges = llPrivileges;
    this.recyclerView = recyclerView;
  }

  @Override @NonNull public ScrollView getRoot() {
    return rootView;
  }
}
