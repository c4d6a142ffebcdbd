/*
 * Copies each selected wheel position into WeightSettingActivity's decimalIndex; the scroll and
 * scroll-state callbacks are left empty.
 */
package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.WeightSettingActivity

class WeightSettingSecondWheelListener(val activity: WeightSettingActivity) : WheelPicker.OnWheelChangeListener {


    override fun onWheelScrolled(offset: Int) {

    }

    override fun onWheelSelected(position: Int) {
        activity.decimalIndex = position
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }
}
