/*
 * Wraps the FrameLayout root of the compass fragment, which has no child views, so bind only casts
 * the root and never reports a missing view. Both inflate overloads inflate
 * R.layout.fragment_compass and pass the result to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velraro.app.hwearpro.R;

/** Binding of layout fragment_compass (hand-written): the compass page holds no looked-up views. */
public final class FragmentCompassBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  public FragmentCompassBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override @NonNull public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent lends layout parameters, but inflation does not attach; addView runs only when
   * attachToParent is true, and in that case a parent is expected.
   */
  @NonNull public static FragmentCompassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentCompassBinding bind(@NonNull View rootView) {
    return new FragmentCompassBinding((FrameLayout) rootView);
  }
}
