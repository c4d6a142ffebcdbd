/*
 * On click, opens an EndMenseDatePicker built from the stored activity, data and binding. It then
 * presets the picker with the begin time read back from preferences, not with the healthData
 * field.
 */
package sysario.picker;

import android.view.View;

import com.velraro.watch.ui.home.sysario.WomanHealthDataActivity;
import com.velraro.watch.ui.home.sysario.bean.WomanHealthData;

import databinding.WomanHealthDataBinding;

public final class BeginDatePickerClickListener implements View.OnClickListener {
   public final WomanHealthDataActivity activity;
   public final WomanHealthData healthData;
   public final WomanHealthDataBinding binding;

   @Override
   public final void onClick(View view) {
      EndMenseDatePicker picker;
      (picker = new EndMenseDatePicker(this.activity, this.healthData, this.binding)).show();
      // loadHealthData saves and returns defaults when nothing is stored, so on first use this is
      // today's date.
      String beginTime = MenstrualCycleCalculator.loadHealthData().getBeginTime();
      picker.setBirthday(beginTime);
   }

   public BeginDatePickerClickListener(WomanHealthDataActivity activity, WomanHealthData healthData, WomanHealthDataBinding binding) {
      this.activity = activity;
      this.healthData = healthData;
      this.binding = binding;
   }
}
