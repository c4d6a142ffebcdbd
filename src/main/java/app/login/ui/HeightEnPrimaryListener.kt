package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.HeightEnSettingActivity

internal class HeightEnPrimaryListener(private val activity: HeightEnSettingActivity) :
    WheelPicker.b_2 {
    override fun a() {
    }

    /**
     * Only b is handled. It stores the index and triggers no refresh.
     */
    override fun b(index: Int) {
        activity.leftIndex = index
    }

    override fun c() {
    }
}
