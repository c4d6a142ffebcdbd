/*
 * Ties the item_issue_img layout to a RelativeLayout root and two ImageViews, found under iv_image
 * and iv_delete. Both inflate overloads create the layout and pass it to bind, which looks up both
 * children and builds the binding, so every instance holds non-null views. A missing child ends in
 * a NullPointerException that names its resource.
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

/** Binding of layout item_issue_img (hand-written; no generator runs here). */
public final class ItemIssueImgBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;
  @NonNull public final ImageView b;
  @NonNull public final ImageView ivDelete;

  public ItemIssueImgBinding(@NonNull RelativeLayout rootView, @NonNull ImageView b, @NonNull ImageView ivDelete) {
    this.rootView = rootView;
    this.b = b;
    this.ivDelete = ivDelete;
  }

  @Override @NonNull public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull public static ItemIssueImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ItemIssueImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching is done by the next
    // lines, so bind always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.item_issue_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static ItemIssueImgBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for. For example, with iv_image found and iv_delete absent, id is R.id.iv_delete and the
    // message carries that resource's name.
    missingId: {
      id = R.id.iv_image;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }
      return new ItemIssueImgBinding((RelativeLayout) rootView, b, ivDelete);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
