/*
 * Stores the picked minute and recomputes config.time with the current hour, so hour 7 and minute
 * 45 give 465.
 */
package app.clock

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity

class MinuteWheelListener(val activity: ClockEditActivity) : WheelPicker.OnWheelChangeListener {
    override fun onWheelSelected(value: Int) {
        activity.minute = value
        activity.config.time = activity.hour * 60 + activity.minute
    }

    override fun onWheelScrolled(offset: Int) {}

    override fun onWheelScrollStateChanged(state: Int) {}
}
