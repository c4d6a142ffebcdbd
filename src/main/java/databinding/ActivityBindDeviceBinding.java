/*
 * Holds the views of the bind-device layout and exposes three of them under two names each. The
 * constructor sets tvTip, tvSubTip and btnAction to the same objects as scanTip1, scanTip2 and
 * search, so a change made through either name shows on the one view. The binding creates no
 * views; the caller passes them in already found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.velraro.app.hwearpro.R;

/** Binding of layout activity_bind_device (hand-written; BindDeviceActivity.createBinding looks the views up). */
public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView backIv;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView scanQrCode;
  @NonNull public final TextView scanTip1;
  @NonNull public final TextView scanTip2;
  @NonNull public final TextView search;

  /** The scan tips and the search button under the names the scan listener uses. */
  @NonNull public final TextView tvTip;
  @NonNull public final TextView tvSubTip;
  @NonNull public final TextView btnAction;

  public ActivityBindDeviceBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv, @NonNull RecyclerView recyclerView, @NonNull TextView scanQrCode, @NonNull TextView scanTip1, @NonNull TextView scanTip2, @NonNull TextView search) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.recyclerView = recyclerView;
    this.scanQrCode = scanQrCode;
    this.scanTip1 = scanTip1;
    this.scanTip2 = scanTip2;
    this.search = search;
    // The alias fields have no parameters of their own and copy the arguments above, so passing a
    // different view for scanTip1 also changes what tvTip refers to.
    this.tvTip = scanTip1;
    this.tvSubTip = scanTip2;
    this.btnAction = search;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }
}
