/*
 * Lets the user pick the reminder end time as a minute of the day, stores it on the activity's
 * config and shows it as zero-padded hours and minutes.
 */
package app.sedentary

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity
import java.util.Locale

internal class EndTimeWheelPicker(private val activity: SedentaryReminderActivity) :
        HourMinutePickerDialog(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_end_time)

    /**
     * Needs activity.config set beforehand or the !! throws; 1,050 minutes shows as 17:30.
     */
    override fun onTimeConfirmed(minuteOfDay: Int) {
        activity.config!!.endTime = minuteOfDay
        activity.binding.j.text = String.format(
            Locale.ENGLISH, "%02d:%02d", activity.config!!.endTime / 60,
            activity.config!!.endTime % 60
        )
    }
}
