/*
 * Stores a confirmed hour-minute choice as the do-not-disturb end, in the activity's config and on
 * its label.
 */
package ui.listeners

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity

/**
 * End of the drink-water do-not-disturb window.
 */
class EndTimePickerDialog(private val activity: DrinkWaterReminderActivity) :
    HourMinutePickerDialog(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_not_disturb_end_time)

    override fun onTimeConfirmed(totalMinutes: Int) {
        // Throws if reminderConfig is still unset; a value such as 1335 minutes is stored as is
        // and shown as 22:15.
        activity.reminderConfig!!.notDisturbEndTime = totalMinutes
        activity.binding.tvNotDisturbEndTime.text = formatTime(totalMinutes)
    }
}
