/*
 * Holds the feedback-type list screen's views: the root LinearLayout, the back FrameLayout and the
 * RecyclerView of types. The constructor only stores the references, and getRoot returns the
 * LinearLayout root.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class ActivityFeedbackTypeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final RecyclerView mRecyclerView;

  public ActivityFeedbackTypeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack, @NonNull RecyclerView mRecyclerView) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.mRecyclerView = mRecyclerView;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
