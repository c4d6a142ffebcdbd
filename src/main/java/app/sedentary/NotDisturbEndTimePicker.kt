/*
 * Picks the end of the do-not-disturb window as a minute of the day, saves it on the activity's
 * config and shows it in HH:mm form.
 */
package app.sedentary

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity
import java.util.Locale

internal class NotDisturbEndTimePicker(private val activity: SedentaryReminderActivity) :
        HourMinutePickerDialog(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_not_disturb_end_time)

    /**
     * Locale.ENGLISH keeps ASCII digits; 480 becomes 08:00 because 480 / 60 = 8 and 480 % 60 = 0.
     */
    override fun onTimeConfirmed(minuteOfDay: Int) {
        activity.config!!.notDisturbEndTime = minuteOfDay
        activity.binding.l.text = String.format(
            Locale.ENGLISH, "%02d:%02d", activity.config!!.notDisturbEndTime / 60,
            activity.config!!.notDisturbEndTime % 60
        )
    }
}
