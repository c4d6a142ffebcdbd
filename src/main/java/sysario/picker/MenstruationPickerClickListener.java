package sysario.picker;

import android.view.View;

import com.velraro.watch.ui.home.sysario.WomanHealthDataActivity;
import com.velraro.watch.ui.home.sysario.bean.WomanHealthData;

import databinding.WomanHealthDataBinding;

/**
 * On click, opens a MenstruationLastPicker and selects the entry in the activity's days list that
 * matches the saved period length.
 */
public final class MenstruationPickerClickListener implements View.OnClickListener {
   public final WomanHealthDataActivity activity;
   public final WomanHealthData healthData;
   public final WomanHealthDataBinding binding;

   @Override
   public final void onClick(View view) {
      MenstruationLastPicker picker;
      (picker = new MenstruationLastPicker(this.activity, this.healthData, this.binding)).show();
      String menstruationLast = MenstrualCycleCalculator.loadHealthData().getMenstruationLast();
      // parseInt throws if the stored text is not a plain integer, and indexOf gives -1 when the
      // value is missing from days. The value seeded on first use is 7.
      picker.selectIndex(this.activity.days.indexOf(Integer.parseInt(menstruationLast)));
   }

   public MenstruationPickerClickListener(WomanHealthDataActivity activity, WomanHealthData healthData, WomanHealthDataBinding binding) {
      this.activity = activity;
      this.healthData = healthData;
      this.binding = binding;
   }
}
