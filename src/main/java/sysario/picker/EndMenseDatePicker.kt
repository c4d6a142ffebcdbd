/*
 * Date dialog for the end-of-menstruation entry. The selected date string is passed to
 * setBeginTime and saved through MenstrualCycleCalculator. The value returned by getBeginTime is
 * then shown in tvEndMenstruationDate.
 */
package sysario.picker

import app.birthday.BirthdayDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.sysario.WomanHealthDataActivity
import com.velraro.watch.ui.home.sysario.bean.WomanHealthData
import databinding.WomanHealthDataBinding

class EndMenseDatePicker(
    private val activity: WomanHealthDataActivity,
    private val data: WomanHealthData,
    private val binding: WomanHealthDataBinding
) : BirthdayDialog(activity) {

    override fun getTitle(): String {
        return activity.getResources().getString(R.string.str_end_mense)
    }

    override fun onBirthdaySelected(birthday: String) {
        data.setBeginTime(birthday)
        MenstrualCycleCalculator.saveHealthData(data)
        binding.tvEndMenstruationDate.setText(data.getBeginTime())
    }
}
