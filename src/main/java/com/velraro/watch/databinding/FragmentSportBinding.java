/*
 * Binds fragment_sport, a RelativeLayout holding a MapView, a TabLayout and a ViewPager. inflate
 * builds the tree and bind fetches the three children in order. bind stops with a
 * NullPointerException naming the first missing id, and only a full set reaches the constructor.
 */
package com.velraro.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.velraro.app.hwearpro.R;

/** Binding of layout fragment_sport (hand-written; no generator runs here). */
public final class FragmentSportBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  /**
   * The binding holds only the reference and forwards none of the MapView lifecycle calls.
   */
  @NonNull public final MapView mapView;
  @NonNull public final TabLayout tabLayout;
  @NonNull public final ViewPager viewPager;

  public FragmentSportBinding(@NonNull RelativeLayout rootView, @NonNull MapView mapView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentSportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params and the returned view is the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.fragment_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentSportBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it still holds the id that failed. For
    // example, a missing tab_layout leaves R.id.tab_layout for the message below.
    missingId: {
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The RelativeLayout cast happens only after all three lookups succeed.
      return new FragmentSportBinding((RelativeLayout) rootView, mapView, tabLayout, viewPager);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
