/*
 * Holds the views of a screen with a back button, a title and a web view as fields, so callers use
 * them without lookups; getRoot returns the LinearLayout that contains them.
 */
package databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class WebviewBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout flBack;
  @NonNull public final TextView tvTitle;
  @NonNull public final WebView webview;

  /**
   * Stores the views exactly as passed; the caller must supply children of rootView, since nothing
   * here checks that.
   */
  public WebviewBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack, @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
