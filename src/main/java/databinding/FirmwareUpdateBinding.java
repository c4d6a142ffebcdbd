/*
 * Keeps the RelativeLayout root of the firmware update screen together with its update button
 * text, back container and version text. The views arrive already found, through the constructor,
 * and getRoot returns the root unchanged.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.velraro.app.hwearpro.R;

/** Binding of layout activity_firmware_update (hand-written; FirmwareUpdateActivity.createBinding looks the views up). */
public final class FirmwareUpdateBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final TextView btnFirmwareUpdate;
  @NonNull public final FrameLayout flBack;
  @NonNull public final TextView tvVersion;

  /**
   * The button and the version are both TextViews, so swapping those two arguments would still
   * compile.
   */
  public FirmwareUpdateBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnFirmwareUpdate, @NonNull FrameLayout flBack, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnFirmwareUpdate = btnFirmwareUpdate;
    this.flBack = flBack;
    this.tvVersion = tvVersion;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
