/*
 * Copies each selected wheel position into WeightEnSettingActivity's weightIndex; the scroll and
 * scroll-state callbacks are left empty.
 */
package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.WeightEnSettingActivity

class WeightEnSettingFirstWheelListener(val activity: WeightEnSettingActivity): WheelPicker.OnWheelChangeListener {


    override fun onWheelScrolled(offset: Int) {

    }

    override fun onWheelSelected(position: Int) {
        activity.weightIndex = position
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }
}
