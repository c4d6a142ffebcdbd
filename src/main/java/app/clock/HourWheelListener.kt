/*
 * Stores the picked hour and recomputes config.time as minutes since midnight with the current
 * minute, so hour 7 and minute 30 give 450.
 */
package app.clock

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity

class HourWheelListener(val activity: ClockEditActivity) : WheelPicker.OnWheelChangeListener {
    override fun onWheelSelected(value: Int) {
        activity.hour = value
        activity.config.time = activity.hour * 60 + activity.minute
    }

    override fun onWheelScrolled(offset: Int) {}

    override fun onWheelScrollStateChanged(state: Int) {}
}
