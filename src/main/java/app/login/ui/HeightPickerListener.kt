package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.HeightSettingActivity

internal class HeightPickerListener(private val activity: HeightSettingActivity) :
    WheelPicker.b_2 {
    override fun a() {
    }

    /**
     * Only b is handled. It stores the index and triggers no refresh.
     */
    override fun b(index: Int) {
        activity.heightIndex = index
    }

    override fun c() {
    }
}
