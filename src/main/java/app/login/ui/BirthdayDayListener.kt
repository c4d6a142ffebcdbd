/*
 * Passes day-wheel picks to BirthdaySettingActivity and ignores scroll events. Each pick stores
 * the index before correctData runs, so correctData sees the new day.
 */
package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.BirthdaySettingActivity

internal class BirthdayDayListener(private val activity: BirthdaySettingActivity) :
    WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {
    }

    override fun onWheelSelected(index: Int) {
        activity.selectedDayIndex = index
        activity.correctData()
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }
}
