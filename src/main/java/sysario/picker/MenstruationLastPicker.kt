/*
 * Single-choice picker for the menstruation-last field. It lists activity.days. On confirmation it
 * stores the chosen number as a string, saves the data through MenstrualCycleCalculator and shows
 * the stored value in tvMenstruationLast.
 */
package sysario.picker

import app.birthday.SingleItemPickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.sysario.WomanHealthDataActivity
import com.velraro.watch.ui.home.sysario.bean.WomanHealthData
import databinding.WomanHealthDataBinding

class MenstruationLastPicker(
    private val activity: WomanHealthDataActivity,
    private val data: WomanHealthData,
    private val binding: WomanHealthDataBinding
) : SingleItemPickerDialog<Int>(activity) {

    override val items: ArrayList<Int> get() {
        return activity.days
    }

    override val title: String get() {
        return activity.getResources().getString(R.string.str_duration_time_menstruation)
    }

    override fun onItemConfirmed(index: Int) {
        // The index refers to the same activity.days list that items returns, so that list must
        // stay unchanged while the dialog is open.
        data.setMenstruationLast(activity.days.get(index).toString())
        MenstrualCycleCalculator.saveHealthData(data)
        binding.tvMenstruationLast.setText(data.getMenstruationLast().toString())
    }
}
