/*
 * Gathers the views of the fragment_mine layout into one object, so callers reach the profile
 * header and the row containers through typed fields instead of repeated id lookups. Both inflate
 * overloads end in bind, which looks up each required child under the root. bind then hands the
 * children and the root, cast to LinearLayout, to the constructor. A missing child stops binding
 * with a NullPointerException that names it, so an instance exists only once all eleven children
 * are found.
 */
package com.velraro.watch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velraro.app.hwearpro.R;
import de.hdodenhof.circleimageview.CircleImageView;

/** Binding of layout fragment_mine (hand-written; no generator runs here). */
public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is what ViewBinding requires.
   */
  @NonNull private final LinearLayout rootView;
  /**
   * All fields are final and set once by the constructor, so a binding keeps the views from the
   * one bind call that created it.
   */
  @NonNull public final RelativeLayout rlMember;
  @NonNull public final RelativeLayout rlUserInfo;
  @NonNull public final RelativeLayout rlSportTarget;
  @NonNull public final RelativeLayout rlUserFeedback;
  @NonNull public final RelativeLayout rlCommonQuestion;
  @NonNull public final RelativeLayout rlPermissionSetting;
  @NonNull public final RelativeLayout rlUserManual;
  @NonNull public final RelativeLayout rlSetting;
  @NonNull public final CircleImageView ivUserImage;
  @NonNull public final TextView tvNickname;
  @NonNull public final TextView tvIntroduction;

  /**
   * Stores references only and does no lookup or checking; views passed here are taken as they
   * are.
   */
  public FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlMember, @NonNull RelativeLayout rlUserInfo, @NonNull RelativeLayout rlSportTarget, @NonNull RelativeLayout rlUserFeedback, @NonNull RelativeLayout rlCommonQuestion, @NonNull RelativeLayout rlPermissionSetting, @NonNull RelativeLayout rlUserManual, @NonNull RelativeLayout rlSetting, @NonNull CircleImageView ivUserImage, @NonNull TextView tvNickname, @NonNull TextView tvIntroduction) {
    this.rootView = rootView;
    this.rlMember = rlMember;
    this.rlUserInfo = rlUserInfo;
    this.rlSportTarget = rlSportTarget;
    this.rlUserFeedback = rlUserFeedback;
    this.rlCommonQuestion = rlCommonQuestion;
    this.rlPermissionSetting = rlPermissionSetting;
    this.rlUserManual = rlUserManual;
    this.rlSetting = rlSetting;
    this.ivUserImage = ivUserImage;
    this.tvNickname = tvNickname;
    this.tvIntroduction = tvIntroduction;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. Given a parent, LayoutInflater still
    // uses it to build the root's layout params, and with false it returns the inflated root
    // rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // parent is only read on this branch, so it may be null when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first missing
    // child. Example: if rl_sport_target is absent, rl_member and rl_user_info are found, and the
    // third check breaks with id equal to R.id.rl_sport_target.
    missingId: {
      id = R.id.rl_member;
      // findChildViewById searches the views below rootView, and the generic return assigns the
      // result to the declared type.
      RelativeLayout rlMember = ViewBindings.findChildViewById(rootView, id);
      if (rlMember == null) {
        break missingId;
      }
      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }
      id = R.id.rl_sport_target;
      RelativeLayout rlSportTarget = ViewBindings.findChildViewById(rootView, id);
      if (rlSportTarget == null) {
        break missingId;
      }
      id = R.id.rl_user_feedback;
      RelativeLayout rlUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlUserFeedback == null) {
        break missingId;
      }
      id = R.id.rl_common_question;
      RelativeLayout rlCommonQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlCommonQuestion == null) {
        break missingId;
      }
      id = R.id.rl_permission_setting;
      RelativeLayout rlPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionSetting == null) {
        break missingId;
      }
      id = R.id.rl_user_manual;
      RelativeLayout rlUserManual = ViewBindings.findChildViewById(rootView, id);
      if (rlUserManual == null) {
        break missingId;
      }
      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }
      id = R.id.iv_user_image;
      CircleImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }
      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }
      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }
      // The root cast runs only after every lookup succeeds, so a missing child is reported before
      // a root that is not a LinearLayout fails with ClassCastException.
      return new FragmentMineBinding((LinearLayout) rootView, rlMember, rlUserInfo, rlSportTarget, rlUserFeedback, rlCommonQuestion, rlPermissionSetting, rlUserManual, rlSetting, ivUserImage, tvNickname, tvIntroduction);
    }
    // getResourceName turns the numeric id into its full resource name, ending in
    // id/rl_sport_target in the example above.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
