package ui.listeners

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity

/**
 * Start of the drink-water reminder window.
 */
class WaterStartTimePicker(private val activity: DrinkWaterReminderActivity) :
    HourMinutePickerDialog(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_start_time)

    /** Call after show(): selects the stored start time (minutes of the day). */
    fun setStartTime(minuteOfDay: Int) = setTime(minuteOfDay)

    override fun onTimeConfirmed(totalMinutes: Int) {
        activity.reminderConfig!!.startTime = totalMinutes
        activity.binding.tvStartTime.text = formatTime(totalMinutes)
    }
}
