/*
 * Single-choice picker for the duration-last field of the health data. It lists activity.years. On
 * confirmation it stores the chosen number as a string, saves the data through
 * MenstrualCycleCalculator and shows the stored value in tvDurationLast.
 */
package sysario.picker

import app.birthday.SingleItemPickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.sysario.WomanHealthDataActivity
import com.velraro.watch.ui.home.sysario.bean.WomanHealthData
import databinding.WomanHealthDataBinding

class DurationLastPicker(
    private val activity: WomanHealthDataActivity,
    private val data: WomanHealthData,
    private val binding: WomanHealthDataBinding
) : SingleItemPickerDialog<Int>(activity) {

    override val items: ArrayList<Int> get() {
        return activity.years
    }

    override val title: String get() {
        return activity.getResources().getString(R.string.str_duration_last_menstruation)
    }

    override fun onItemConfirmed(index: Int) {
        // The index refers to the same activity.years list that items returns, so that list must
        // not change while the dialog is open.
        data.setDurationLat(activity.years.get(index).toString())
        MenstrualCycleCalculator.saveHealthData(data)
        binding.tvDurationLast.setText(data.getDurationLat().toString())
    }
}
