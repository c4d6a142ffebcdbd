/*
 * Keeps HeightSettingActivity's heightIndex equal to the wheel's last selected index. Unlike the
 * birthday listeners, it makes no follow-up call, and scrolling is ignored.
 */
package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.HeightSettingActivity

internal class HeightPickerListener(private val activity: HeightSettingActivity) :
    WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {
    }

    override fun onWheelSelected(index: Int) {
        activity.heightIndex = index
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }
}
