package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.BirthdaySettingActivity

internal class BirthdayYearListener(private val activity: BirthdaySettingActivity) :
    WheelPicker.b_2 {
    override fun a() {
    }

    /**
     * The index is stored first so that refreshDays recomputes the days from it.
     */
    override fun b(index: Int) {
        activity.selectedYearIndex = index
        BirthdaySettingActivity.refreshDays(activity)
    }

    override fun c() {
    }
}
