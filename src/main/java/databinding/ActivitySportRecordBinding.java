/*
 * Holds the views of a sport record screen under one ViewBinding, so callers reach them as typed
 * fields instead of repeated lookups. The constructor only stores the six references it is given,
 * so whoever builds it must find each view first. getRoot returns the ConstraintLayout passed in,
 * which is the view that stands for the whole screen.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/** Binding of layout  (hand-written; no generator runs here). */
public final class ActivitySportRecordBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView back;
  @NonNull public final TextView category;
  @NonNull public final RadioGroup radioGroup;
  /**
   * Typed as plain View, so callers can use only View methods on it unless they cast.
   */
  @NonNull public final View range;
  @NonNull public final ViewPager2 viewPager;

  public ActivitySportRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull TextView category, @NonNull RadioGroup radioGroup, @NonNull View range, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.category = category;
    this.radioGroup = radioGroup;
    this.range = range;
    this.viewPager = viewPager;
  }

  @Override @NonNull public ConstraintLayout getRoot() {
    return rootView;
  }
}
