/*
 * Keeps WeightPickerDialog's leftIndex equal to the selected left wheel position, which onClick
 * later looks up in leftItems.
 */
package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

class WeightLeftListener(val dialog: WeightPickerDialog) : WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {}
    override fun onWheelSelected(position: Int) {
        dialog.leftIndex = position
    }

    override fun onWheelScrollStateChanged(state: Int) {}
}
