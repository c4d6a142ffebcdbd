/*
 * Binds the boot-mode firmware update screen to the normal update layout. inflate never lets the
 * inflater attach the view; it adds the root to the parent itself when asked and then passes it to
 * bind. bind looks up each required child by id in turn and builds the binding from them, or
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBindings;
import com.velraro.app.hwearpro.R;

/** Binding of the boot-mode firmware update screen (hand-written); it shows the same layout as the normal firmware update screen, activity_firmware_update. */
public final class ActivityBootFirmwareUpdateBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final TextView categoryTv;
  @NonNull public final FrameLayout flBack;
  @NonNull public final TextView tvVersion;

  public ActivityBootFirmwareUpdateBinding(@NonNull RelativeLayout rootView, @NonNull TextView categoryTv, @NonNull FrameLayout flBack, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.categoryTv = categoryTv;
    this.flBack = flBack;
    this.tvVersion = tvVersion;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull public static ActivityBootFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ActivityBootFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the layout's own root rather than the parent,
    // which bind needs so that it can cast that root to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null parent throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static ActivityBootFirmwareUpdateBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so after a break id names the view that was
    // missing, for example tv_version when category_tv and fl_back were both found.
    int id;
    missingId: {
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id = R.id.category_tv);
      if (categoryTv == null) {
        break missingId;
      }
      FrameLayout flBack = ViewBindings.findChildViewById(rootView, id = R.id.fl_back);
      if (flBack == null) {
        break missingId;
      }
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id = R.id.tv_version);
      if (tvVersion == null) {
        break missingId;
      }
      return new ActivityBootFirmwareUpdateBinding((RelativeLayout) rootView, categoryTv, flBack, tvVersion);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
