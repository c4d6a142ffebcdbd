/*
 * Records the day wheel's new position in the dialog's dayIndex, then has the dialog rebuild its
 * month and day lists.
 */
package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

class BirthdayDayListener(val dialog: BirthdayDialog) :WheelPicker.OnWheelChangeListener {


    override fun onWheelScrolled(offset: Int) {
    }

    override fun onWheelSelected(position: Int) {
        dialog.dayIndex = position
        dialog.refreshDayOptions()
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }
}
