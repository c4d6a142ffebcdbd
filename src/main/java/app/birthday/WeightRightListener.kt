package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

/**
 * Keeps dialog.rightIndex in step with the right wheel position.
 */
class WeightRightListener(val dialog: WeightPickerDialog) : WheelPicker.OnWheelChangeListener {
    override fun a() {}
    override fun b(position: Int) {
        dialog.rightIndex = position
    }

    override fun c() {}
}
