/*
 * Stores the right height wheel's selected index as rightIndex on HeightEnSettingActivity. It
 * triggers no other work, and the scroll callbacks are empty.
 */
package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.HeightEnSettingActivity

internal class HeightEnSecondaryListener(private val activity: HeightEnSettingActivity) :
    WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {
    }

    override fun onWheelSelected(index: Int) {
        activity.rightIndex = index
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }
}
