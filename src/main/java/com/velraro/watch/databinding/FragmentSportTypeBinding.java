/*
 * Binds fragment_sport_type, whose LinearLayout root holds a distance value, its unit, a start
 * image and a tv_jump label. The inflate overloads lead into bind, which checks the four children
 * in field order and names the first absent one in a NullPointerException. The constructor only
 * stores the references.
 */
package com.velraro.watch.databinding;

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

/** Binding of layout fragment_sport_type (hand-written; no generator runs here). */
public final class FragmentSportTypeBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  /**
   * tvDistance and tvDistanceUnit are separate views, so a value and its unit are set
   * independently.
   */
  @NonNull public final TextView tvDistance;
  @NonNull public final TextView tvDistanceUnit;
  @NonNull public final ImageView ivStart;
  @NonNull public final TextView tvJump;

  public FragmentSportTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull ImageView ivStart, @NonNull TextView tvJump) {
    this.rootView = rootView;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.ivStart = ivStart;
    this.tvJump = tvJump;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static FragmentSportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentSportTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value while parent still shapes its
    // layout params; adding to parent comes next, and only when asked.
    View root = inflater.inflate(R.layout.fragment_sport_type, parent, false);
    // parent is dereferenced only on this branch, so a null parent is accepted when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentSportTypeBinding bind(@NonNull View rootView) {
    int id;
    // On break, id holds the failing lookup. With iv_start missing, tv_distance and
    // tv_distance_unit pass and the message names iv_start.
    missingId: {
      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }
      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }
      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }
      id = R.id.tv_jump;
      TextView tvJump = ViewBindings.findChildViewById(rootView, id);
      if (tvJump == null) {
        break missingId;
      }
      return new FragmentSportTypeBinding((LinearLayout) rootView, tvDistance, tvDistanceUnit, ivStart, tvJump);
    }
    // getResourceName gives the full name for the numeric id, so the message is readable.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
