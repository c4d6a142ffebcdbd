/*
 * Copies each selected minute wheel position into the dialog's minute field, which onClick
 * combines with the hour.
 */
package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

class MinuteWheelListener(val dialog: HourMinutePickerDialog) : WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {}
    override fun onWheelSelected(position: Int) {
        dialog.minute = position
    }

    override fun onWheelScrollStateChanged(state: Int) {}
}
