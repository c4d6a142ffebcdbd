/*
 * Writes a confirmed hour-minute choice to the do-not-disturb start, both in the activity's config
 * and on its label.
 */
package ui.listeners

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity

/**
 * Start of the drink-water do-not-disturb window.
 */
class StartTimePickerDialog(private val activity: DrinkWaterReminderActivity) :
    HourMinutePickerDialog(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_not_disturb_start_time)

    override fun onTimeConfirmed(totalMinutes: Int) {
        // Needs reminderConfig set first or this throws; for example, 480 minutes is saved and
        // shown as 08:00.
        activity.reminderConfig!!.notDisturbStartTime = totalMinutes
        activity.binding.tvNotDisturbStartTime.text = formatTime(totalMinutes)
    }
}
