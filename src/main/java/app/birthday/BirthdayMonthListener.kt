package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

/**
 * Records the month wheel's new position in the dialog's monthIndex, then has the dialog rebuild
 * its month and day lists.
 */
class BirthdayMonthListener(val dialog: BirthdayDialog):WheelPicker.OnWheelChangeListener{


    override fun onWheelScrolled(offset: Int) {
    }

    override fun onWheelSelected(position: Int) {
        dialog.monthIndex = position
        dialog.refreshDayOptions()
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }
}
