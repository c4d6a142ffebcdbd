/*
 * On click, opens a DurationLastPicker and selects the entry in the activity's years list that
 * matches the saved cycle length.
 */
package sysario.picker;

import android.view.View;

import com.velraro.watch.ui.home.sysario.WomanHealthDataActivity;
import com.velraro.watch.ui.home.sysario.bean.WomanHealthData;

import databinding.WomanHealthDataBinding;

public final class DurationPickerClickListener implements View.OnClickListener {
   public final WomanHealthDataActivity activity;
   public final WomanHealthData healthData;
   public final WomanHealthDataBinding binding;

   @Override
   public final void onClick(View view) {
      DurationLastPicker picker;
      (picker = new DurationLastPicker(this.activity, this.healthData, this.binding)).show();
      String durationLat = MenstrualCycleCalculator.loadHealthData().getDurationLat();
      // parseInt throws if the stored text is not a plain integer. indexOf gives -1 when the value
      // is not in years; the value seeded on first use is 28.
      picker.selectIndex(this.activity.years.indexOf(Integer.parseInt(durationLat)));
   }

   public DurationPickerClickListener(WomanHealthDataActivity activity, WomanHealthData healthData, WomanHealthDataBinding binding) {
      this.activity = activity;
      this.healthData = healthData;
      this.binding = binding;
   }
}
