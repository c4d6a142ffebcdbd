/*
 * Keeps the given WeightPickerDialog2's rightIndex equal to the right wheel's selected position on
 * every selection.
 */
package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

class ValueRightListener(val dialog: WeightPickerDialog2) : WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {}
    override fun onWheelSelected(position: Int) {
        dialog.rightIndex = position
    }

    override fun onWheelScrollStateChanged(state: Int) {}
}
