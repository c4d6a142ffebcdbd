package ui.listeners

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity

/**
 * End of the drink-water reminder window.
 */
class TimeSelectDialog(private val activity: DrinkWaterReminderActivity) :
    HourMinutePickerDialog(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_end_time)

    /** Call after show(): selects the stored end time (minutes of the day). */
    fun setSelectedTime(minuteOfDay: Int) = setTime(minuteOfDay)

    override fun onTimeConfirmed(totalMinutes: Int) {
        activity.reminderConfig!!.endTime = totalMinutes
        activity.binding.tvEndTime.text = formatTime(totalMinutes)
    }
}
