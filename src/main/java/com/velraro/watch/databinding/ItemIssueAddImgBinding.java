/*
 * Binds item_issue_add_img, a RelativeLayout with one required ImageView stored as b. inflate
 * creates the tree and bind looks up iv_image, throwing a NullPointerException with its resource
 * name if it is absent.
 */
package com.velraro.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velraro.app.hwearpro.R;

/** Binding of layout item_issue_add_img (hand-written; no generator runs here). */
public final class ItemIssueAddImgBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  /**
   * b is the view with id iv_image.
   */
  @NonNull public final ImageView b;

  public ItemIssueAddImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView b) {
    this.rootView = rootView;
    this.b = b;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull public static ItemIssueAddImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ItemIssueAddImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root, with parent used for layout params;
    // parent is read again only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_issue_add_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static ItemIssueAddImgBinding bind(@NonNull View rootView) {
    int id;
    // With one child the block has two outcomes: either iv_image is found and the binding is
    // built, or id still holds R.id.iv_image for the message.
    missingId: {
      id = R.id.iv_image;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      // The RelativeLayout cast runs after the lookup, so a missing image is reported before a
      // wrong root type.
      return new ItemIssueAddImgBinding((RelativeLayout) rootView, b);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
