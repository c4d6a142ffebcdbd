/*
 * Keeps the given WeightPickerDialog2's leftIndex equal to the left wheel's selected position on
 * every selection.
 */
package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

class ValueLeftListener(val dialog: WeightPickerDialog2) : WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {}
    override fun onWheelSelected(position: Int) {
        dialog.leftIndex = position
    }

    override fun onWheelScrollStateChanged(state: Int) {}
}
