/*
 * Keeps the activity_main root RelativeLayout, its bottom navigation view and its MyViewPager as
 * fields, all built from views the caller already has.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velraro.watch.view.MyViewPager;

/** Binding of layout activity_main (hand-written; no generator runs here). */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final BottomNavigationView bottomNavigation;
  @NonNull public final MyViewPager viewPager;

  /**
   * No inflation or id lookup happens here, so the caller must pass views from the right layout.
   */
  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root handed to the constructor.
   */
  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
