/*
 * Keeps a LinearLayout root with a date text, next and previous images and a RecyclerView, all
 * passed in already found. The class has no inflate or bind method, so callers look the views up
 * themselves; getRoot returns the root as given.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of layout  (hand-written; no generator runs here). */
public final class FragmentSportRecordDimBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView dateTv;
  @NonNull public final ImageView next;
  @NonNull public final ImageView prev;
  @NonNull public final RecyclerView recyclerView;

  /**
   * next and prev share the ImageView type, so only the argument order keeps them apart.
   */
  public FragmentSportRecordDimBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTv, @NonNull ImageView next, @NonNull ImageView prev, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.next = next;
    this.prev = prev;
    this.recyclerView = recyclerView;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }
}
