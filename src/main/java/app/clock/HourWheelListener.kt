package app.clock

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity

class HourWheelListener(val activity: ClockEditActivity) : WheelPicker.b_2 {
    override fun b(value: Int) {
        activity.hour = value
        // Time is kept as minutes since midnight, e.g. 7:30 gives 7 * 60 + 30 = 450.
        activity.config.setTime(activity.hour * 60 + activity.minute)
    }

    override fun a() {}

    override fun c() {}
}
