package ui.listeners

import app.birthday.SingleItemPickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity

/**
 * Reminder interval (5..60 minutes, the activity's intervalOptions).
 */
class WaterIntervalPicker(private val activity: DrinkWaterReminderActivity) :
    SingleItemPickerDialog<Int>(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_interval)

    override val items: ArrayList<Int>
        get() = activity.intervalOptions

    /** Call after show(); an index of -1 (value not in the list) keeps the first item. */
    fun setSelection(index: Int) {
        selectIndex(if (index < 0) 0 else index)
    }

    override fun onItemConfirmed(index: Int) {
        activity.reminderConfig!!.interval = activity.intervalOptions[index]
        activity.binding.tvInterval.text = activity.intervalOptions[index].toString()
    }
}
