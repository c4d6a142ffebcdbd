/*
 * Binds item_feedback_type, a LinearLayout holding two TextViews. inflate builds the tree and bind
 * fills the fields, c from tv_name and b from tv_desc. bind fails with a NullPointerException that
 * names the first id not found.
 */
package com.velraro.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velraro.app.hwearpro.R;

/** Binding of layout item_feedback_type (hand-written; no generator runs here). */
public final class ItemFeedbackTypeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * c is the view with id tv_name; b below is the view with id tv_desc.
   */
  @NonNull public final TextView c;
  @NonNull public final TextView b;

  public ItemFeedbackTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView c, @NonNull TextView b) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static ItemFeedbackTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the root itself, with parent only providing layout params before
    // the optional add.
    View root = inflater.inflate(R.layout.item_feedback_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static ItemFeedbackTypeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the failed lookup. With tv_desc
    // missing, tv_name passes and the message names tv_desc.
    missingId: {
      id = R.id.tv_name;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.tv_desc;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      // The root cast runs only after both lookups succeed.
      return new ItemFeedbackTypeBinding((LinearLayout) rootView, c, b);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
