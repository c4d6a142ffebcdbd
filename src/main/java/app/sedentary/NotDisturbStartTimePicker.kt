/*
 * Picks the start of the do-not-disturb window, stores the minute of the day on the activity's
 * config and updates the matching label.
 */
package app.sedentary

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity
import java.util.Locale

internal class NotDisturbStartTimePicker(private val activity: SedentaryReminderActivity) :
        HourMinutePickerDialog(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_not_disturb_start_time)

    /**
     * The label is built from the value just stored, so the two agree; 1,335 minutes prints as
     * 22:15, and a null config throws here.
     */
    override fun onTimeConfirmed(minuteOfDay: Int) {
        activity.config!!.notDisturbStartTime = minuteOfDay
        activity.binding.m.text =
            String.format(
                Locale.ENGLISH,
                "%02d:%02d",
                activity.config!!.notDisturbStartTime / 60,
                activity.config!!.notDisturbStartTime % 60
            )
    }
}
