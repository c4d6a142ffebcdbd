/*
 * Binds one hot dial item: a LinearLayout root with the dial's image and title. inflate builds
 * R.layout.item_dial_hot and passes it to bind, which searches the two children in order and
 * throws NullPointerException naming the first one it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velraro.app.hwearpro.R;

/** Binding of layout item_dial_hot (hand-written): one hot dial, its picture and name. */
public final class ItemDialHotBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivImage;
  @NonNull public final TextView tvTitle;

  public ItemDialHotBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static ItemDialHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation borrows the parent's layout parameters without attaching; addView follows only when
   * attachToParent is true.
   */
  @NonNull public static ItemDialHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dial_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static ItemDialHotBinding bind(@NonNull View rootView) {
    // id is set inside each lookup call, so after a break it still names the failed child; for
    // example, with iv_image present and tv_title missing it ends up as R.id.tv_title.
    int id;
    missingId: {
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id = R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id = R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }
      // The cast to LinearLayout comes only after both lookups have succeeded.
      return new ItemDialHotBinding((LinearLayout) rootView, ivImage, tvTitle);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
