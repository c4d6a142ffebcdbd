/*
 * Keeps WeightPickerDialog's rightIndex equal to the selected right wheel position, which onClick
 * later looks up in rightItems.
 */
package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

class WeightRightListener(val dialog: WeightPickerDialog) : WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {}
    override fun onWheelSelected(position: Int) {
        dialog.rightIndex = position
    }

    override fun onWheelScrollStateChanged(state: Int) {}
}
