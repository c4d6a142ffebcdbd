/*
 * Collects the views of an automatic measurement settings screen under a LinearLayout root. Blood
 * oxygen, blood pressure, body temperature, heart, HRV and pressure each get an ImageView, a
 * SwitchCompat and an interval TextView, and there is one back container. The class looks nothing
 * up itself. Its constructor stores twenty references, the root included, and getRoot returns that
 * root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.velraro.app.hwearpro.R;

/** Binding of layout activity_auto_test_setting (hand-written; AutoTestSettingActivity.createBinding looks the views up). */
public final class AutoTestSettingBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout flBack;
  /**
   * The six icons, in the same measurement order used by the switch and interval groups below.
   */
  @NonNull public final ImageView ivBloodOxygen;
  @NonNull public final ImageView ivBloodPressure;
  @NonNull public final ImageView ivBodyTemperature;
  @NonNull public final ImageView ivHeart;
  @NonNull public final ImageView ivHrv;
  @NonNull public final ImageView ivPressure;
  /**
   * A switch is tied to its icon and interval text only by its name. Nothing in this class links
   * the three, so a new measurement needs a field in each group and a matching constructor
   * parameter.
   */
  @NonNull public final SwitchCompat switchBloodOxygen;
  @NonNull public final SwitchCompat switchBloodPressure;
  @NonNull public final SwitchCompat switchBodyTemperature;
  @NonNull public final SwitchCompat switchHeart;
  @NonNull public final SwitchCompat switchHrv;
  @NonNull public final SwitchCompat switchPressure;
  /**
   * Interval labels. This class sets no text, so they show whatever the layout or a caller gives
   * them.
   */
  @NonNull public final TextView tvBloodOxygenInterval;
  @NonNull public final TextView tvBloodPressureInterval;
  @NonNull public final TextView tvBodyTemperatureInterval;
  @NonNull public final TextView tvHeartInterval;
  @NonNull public final TextView tvHrvInterval;
  @NonNull public final TextView tvPressureInterval;

  /**
   * Arguments arrive grouped by kind, each group of six in the same measurement order. Every group
   * shares one type, so a shifted argument compiles and binds another measurement's view.
   */
  public AutoTestSettingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBack, @NonNull ImageView ivBloodOxygen, @NonNull ImageView ivBloodPressure, @NonNull ImageView ivBodyTemperature, @NonNull ImageView ivHeart, @NonNull ImageView ivHrv, @NonNull ImageView ivPressure, @NonNull SwitchCompat switchBloodOxygen, @NonNull SwitchCompat switchBloodPressure, @NonNull SwitchCompat switchBodyTemperature, @NonNull SwitchCompat switchHeart, @NonNull SwitchCompat switchHrv, @NonNull SwitchCompat switchPressure, @NonNull TextView tvBloodOxygenInterval, @NonNull TextView tvBloodPressureInterval, @NonNull TextView tvBodyTemperatureInterval, @NonNull TextView tvHeartInterval, @NonNull TextView tvHrvInterval, @NonNull TextView tvPressureInterval) {
    this.rootView = rootView;
    this.flBack = flBack;
    this.ivBloodOxygen = ivBloodOxygen;
    this.ivBloodPressure = ivBloodPressure;
    this.ivBodyTemperature = ivBodyTemperature;
    this.ivHeart = ivHeart;
    this.ivHrv = ivHrv;
    this.ivPressure = ivPressure;
    this.switchBloodOxygen = switchBloodOxygen;
    this.switchBloodPressure = switchBloodPressure;
    this.switchBodyTemperature = switchBodyTemperature;
    this.switchHeart = switchHeart;
    this.switchHrv = switchHrv;
    this.switchPressure = switchPressure;
    this.tvBloodOxygenInterval = tvBloodOxygenInterval;
    this.tvBloodPressureInterval = tvBloodPressureInterval;
    this.tvBodyTemperatureInterval = tvBodyTemperatureInterval;
    this.tvHeartInterval = tvHeartInterval;
    this.tvHrvInterval = tvHrvInterval;
    this.tvPressureInterval = tvPressureInterval;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
