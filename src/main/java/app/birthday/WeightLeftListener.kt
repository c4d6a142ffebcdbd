package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

/**
 * Keeps dialog.leftIndex in step with the left wheel position.
 */
class WeightLeftListener(val dialog: WeightPickerDialog) : WheelPicker.OnWheelChangeListener {
    override fun a() {}
    override fun b(position: Int) {
        dialog.leftIndex = position
    }

    override fun c() {}
}
