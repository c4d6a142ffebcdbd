/*
 * Passes month-wheel picks to BirthdaySettingActivity. selectedMonthIndex is set first and
 * correctData is called after it, so it works on the new month; scrolling is ignored.
 */
package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.BirthdaySettingActivity

internal class BirthdayMonthListener(private val activity: BirthdaySettingActivity) :
    WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {
    }

    override fun onWheelSelected(index: Int) {
        activity.selectedMonthIndex = index
        activity.correctData()
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }
}
