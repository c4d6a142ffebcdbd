/*
 * Holds the camera screen's views: the root RelativeLayout, the back, shutter and camera-switch
 * ImageButtons, and the PreviewView that shows the live picture. The constructor stores the given
 * references unchanged, and getRoot returns the RelativeLayout root, so callers get that type
 * without a cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import com.velraro.app.hwearpro.R;

/** Binding of layout activity_ble_take_pic (hand-written; BleTakePicActivity.createBinding looks the views up). */
public final class ActivityBleTakePicBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageButton ivBack;
  @NonNull public final ImageButton ivTakePicture;
  @NonNull public final ImageButton toggleCameraButton;
  /**
   * viewFinder is a PreviewView from androidx.camera.view, so a CameraX Preview use case can draw
   * its frames into it.
   */
  @NonNull public final PreviewView viewFinder;

  public ActivityBleTakePicBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton ivBack, @NonNull ImageButton ivTakePicture, @NonNull ImageButton toggleCameraButton, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTakePicture = ivTakePicture;
    this.toggleCameraButton = toggleCameraButton;
    this.viewFinder = viewFinder;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
