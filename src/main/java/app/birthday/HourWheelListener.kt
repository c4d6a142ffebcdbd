/*
 * Copies each selected hour wheel position into the dialog's hour field, which doubles as the hour
 * value.
 */
package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

class HourWheelListener(val dialog: HourMinutePickerDialog) : WheelPicker.OnWheelChangeListener {
    override fun onWheelScrolled(offset: Int) {}

    override fun onWheelSelected(position: Int) {
        dialog.hour = position
    }

    override fun onWheelScrollStateChanged(state: Int) {}
}
