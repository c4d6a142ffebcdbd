/*
 * Holds the feedback screen's views and gives two of them a second name. tvCategory is the same
 * TextView as tvType, and checkBox is the same AppCompatCheckBox as checkBoxLog, both set from the
 * constructor's parameters. Text or checked state changed through one name shows through the
 * other, because no second view exists.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final AppCompatCheckBox checkBoxLog;
  @NonNull public final EditText etContact;
  @NonNull public final EditText etContent;
  @NonNull public final FrameLayout flBack;
  @NonNull public final LinearLayout llType;
  @NonNull public final RecyclerView rvImg;
  @NonNull public final TextView tvSubmit;
  @NonNull public final TextView tvType;
  /** Same view as tvType (the category picked on FeedBackTypeActivity). */
  @NonNull public final TextView tvCategory;
  /** Same view as checkBoxLog (attach the crash log). */
  @NonNull public final AppCompatCheckBox checkBox;

  public ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkBoxLog, @NonNull EditText etContact, @NonNull EditText etContent, @NonNull FrameLayout flBack, @NonNull LinearLayout llType, @NonNull RecyclerView rvImg, @NonNull TextView tvSubmit, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.checkBoxLog = checkBoxLog;
    this.etContact = etContact;
    this.etContent = etContent;
    this.flBack = flBack;
    this.llType = llType;
    this.rvImg = rvImg;
    this.tvSubmit = tvSubmit;
    this.tvType = tvType;
    // The aliases are filled from the same arguments as the real fields, so they need no extra
    // constructor parameters and are never null when the real fields are not.
    this.tvCategory = tvType;
    this.checkBox = checkBoxLog;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
