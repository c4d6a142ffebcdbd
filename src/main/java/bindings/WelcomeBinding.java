/*
 * Same shape as BackToFrontSplashBinding, but for activity_welcome: a root RelativeLayout and its
 * splashContainer, stored as given.
 */
package bindings;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout activity_welcome (hand-written; no generator runs here). */
public final class WelcomeBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final RelativeLayout splashContainer;

  /**
   * Keeps both references unchanged for the binding's whole lifetime.
   */
  public WelcomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout splashContainer) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
