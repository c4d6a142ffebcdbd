/*
 * Copies each selected wheel position into SexSettingActivity's selectedIndex; the scroll and
 * scroll-state callbacks do nothing.
 */
package app.login.ui

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.login.SexSettingActivity

class SexSettingWheelListener(val activity: SexSettingActivity)  :WheelPicker.OnWheelChangeListener{


    override fun onWheelScrolled(offset: Int) {

    }

    override fun onWheelSelected(position: Int) {
        activity.selectedIndex = position
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }


}
