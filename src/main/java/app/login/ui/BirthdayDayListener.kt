package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.BirthdaySettingActivity

internal class BirthdayDayListener(private val activity: BirthdaySettingActivity) :
    WheelPicker.b_2 {
    override fun a() {
    }

    /**
     * A day change also calls refreshDays, after the new index is stored.
     */
    override fun b(index: Int) {
        activity.selectedDayIndex = index
        BirthdaySettingActivity.refreshDays(activity)
    }

    override fun c() {
    }
}
