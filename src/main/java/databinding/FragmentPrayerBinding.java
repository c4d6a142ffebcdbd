/*
 * Binds the prayer fragment layout: six CommonItem rows, one per prayer time, under a LinearLayout
 * root. inflate builds R.layout.fragment_prayer and hands it to bind, which looks the rows up in a
 * fixed order and reports the first missing one by name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.velraro.app.hwearpro.R;
import com.velraro.watch.view.CommonItem;

/** Binding of layout fragment_prayer (hand-written): one row per prayer time. */
public final class FragmentPrayerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final CommonItem fajr;
  @NonNull public final CommonItem sunrise;
  @NonNull public final CommonItem dhuhr;
  @NonNull public final CommonItem asr;
  @NonNull public final CommonItem maghrib;
  @NonNull public final CommonItem isha;

  public FragmentPrayerBinding(@NonNull LinearLayout rootView, @NonNull CommonItem fajr, @NonNull CommonItem sunrise, @NonNull CommonItem dhuhr, @NonNull CommonItem asr, @NonNull CommonItem maghrib, @NonNull CommonItem isha) {
    this.rootView = rootView;
    this.fajr = fajr;
    this.sunrise = sunrise;
    this.dhuhr = dhuhr;
    this.asr = asr;
    this.maghrib = maghrib;
    this.isha = isha;
  }

  @Override @NonNull public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull public static FragmentPrayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull public static FragmentPrayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_prayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull public static FragmentPrayerBinding bind(@NonNull View rootView) {
    // id is written inside each lookup call before the null check, so when control breaks out of
    // the labeled block it holds the id that failed. The first lookup always assigns it, which
    // keeps the variable definitely assigned at the throw.
    int id;
    missingId: {
      // Example: with fajr and sunrise present but dhuhr absent, the third check breaks out with
      // id equal to R.id.dhuhr, so the message names dhuhr, and asr, maghrib and isha are never
      // searched.
      CommonItem fajr = ViewBindings.findChildViewById(rootView, id = R.id.fajr);
      if (fajr == null) {
        break missingId;
      }
      CommonItem sunrise = ViewBindings.findChildViewById(rootView, id = R.id.sunrise);
      if (sunrise == null) {
        break missingId;
      }
      CommonItem dhuhr = ViewBindings.findChildViewById(rootView, id = R.id.dhuhr);
      if (dhuhr == null) {
        break missingId;
      }
      CommonItem asr = ViewBindings.findChildViewById(rootView, id = R.id.asr);
      if (asr == null) {
        break missingId;
      }
      CommonItem maghrib = ViewBindings.findChildViewById(rootView, id = R.id.maghrib);
      if (maghrib == null) {
        break missingId;
      }
      CommonItem isha = ViewBindings.findChildViewById(rootView, id = R.id.isha);
      if (isha == null) {
        break missingId;
      }
      // Reaching this return means all six rows were found; the root cast happens only now, after
      // every lookup.
      return new FragmentPrayerBinding((LinearLayout) rootView, fajr, sunrise, dhuhr, asr, maghrib, isha);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
