package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.velraro.watch.view.CircleProgressButton;

/** Binding of layout  (hand-written; no generator runs here). */
public final class SportStartBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final CircleProgressButton btnStop;
  @NonNull public final FrameLayout flCountTimer;
  @NonNull public final View gps1;
  @NonNull public final View gps2;
  @NonNull public final View gps3;
  @NonNull public final ImageView ivMap;
  @NonNull public final ImageView ivNumber;
  @NonNull public final ImageView ivPause;
  @NonNull public final ImageView ivStart;
  @NonNull public final TextView tvBodyTemperature;
  @NonNull public final TextView tvCalorie;
  @NonNull public final TextView tvDistance;
  @NonNull public final TextView tvDistanceUnit;
  @NonNull public final TextView tvDistribute;
  @NonNull public final TextView tvHeart;
  @NonNull public final TextView tvTime;
  @NonNull public final TextView tvTitle;
  /** The countdown number image (same view as ivNumber). */
  @NonNull public final ImageView ivCountdown;
  /** The countdown layer (same view as flCountTimer). */
  @NonNull public final FrameLayout layoutCountdown;
  /** Control shown while recording (same view as ivPause). */
  @NonNull public final ImageView panelRunning;
  /** Control animated out on pause (same view as ivPause). */
  @NonNull public final ImageView controlPanel;
  /** Stop control shown while paused (same view as btnStop). */
  @NonNull public final CircleProgressButton panelDetail;
  /** Resume control shown while paused (same view as ivStart). */
  @NonNull public final ImageView panelButtons;
  /** Heart-rate readout (same view as tvHeart). */
  @NonNull public final TextView tvHeartRate;
  /** Body-temperature readout (same view as tvBodyTemperature). */
  @NonNull public final TextView tvTemperature;

  public SportStartBinding(@NonNull RelativeLayout rootView, @NonNull CircleProgressButton btnStop, @NonNull FrameLayout flCountTimer, @NonNull View gps1, @NonNull View gps2, @NonNull View gps3, @NonNull ImageView ivMap, @NonNull ImageView ivNumber, @NonNull ImageView ivPause, @NonNull ImageView ivStart, @NonNull TextView tvBodyTemperature, @NonNull TextView tvCalorie, @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvDistribute, @NonNull TextView tvHeart, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.flCountTimer = flCountTimer;
    this.gps1 = gps1;
    this.gps2 = gps2;
    this.gps3 = gps3;
    this.ivMap = ivMap;
    this.ivNumber = ivNumber;
    this.ivPause = ivPause;
    this.ivStart = ivStart;
    this.tvBodyTemperature = tvBodyTemperature;
    this.tvCalorie = tvCalorie;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDistribute = tvDistribute;
    this.tvHeart = tvHeart;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.ivCountdown = ivNumber;
    this.layoutCountdown = flCountTimer;
    this.panelRunning = ivPause;
    this.controlPanel = ivPause;
    this.panelDetail = btnStop;
    this.panelButtons = ivStart;
    this.tvHeartRate = tvHeart;
    this.tvTemperature = tvBodyTemperature;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
