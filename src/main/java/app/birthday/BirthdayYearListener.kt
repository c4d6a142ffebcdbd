package app.birthday

import com.aigestudio.wheelpicker.WheelPicker

/**
 * Records the year wheel's new position in the dialog's yearIndex, then has the dialog rebuild its
 * month and day lists.
 */
class BirthdayYearListener(val dialog: BirthdayDialog) :WheelPicker.OnWheelChangeListener{


    override fun onWheelScrolled(offset: Int) {
    }

    override fun onWheelSelected(position: Int) {
        dialog.yearIndex = position
        dialog.refreshDayOptions()
    }

    override fun onWheelScrollStateChanged(state: Int) {
    }
}
