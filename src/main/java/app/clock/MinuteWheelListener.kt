package app.clock

import com.aigestudio.wheelpicker.WheelPicker
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity

class MinuteWheelListener(val activity: ClockEditActivity) : WheelPicker.b_2 {
    override fun b(value: Int) {
        activity.minute = value
        // Both wheels feed one value, e.g. 23:59 gives 23 * 60 + 59 = 1439.
        activity.config.setTime(activity.hour * 60 + activity.minute)
    }

    override fun a() {}

    override fun c() {}
}
