/*
 * Picks the reminder start time, stores the minute of the day on the activity's config and
 * refreshes the start-time label.
 */
package app.sedentary

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity
import java.util.Locale

internal class StartTimeWheelPicker(private val activity: SedentaryReminderActivity) :
        HourMinutePickerDialog(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_start_time)

    /**
     * Hours come from integer division by 60 and minutes from the remainder, so 540 shows as
     * 09:00; config and label change together.
     */
    override fun onTimeConfirmed(minuteOfDay: Int) {
        activity.config!!.startTime = minuteOfDay
        activity.binding.o.text = String.format(
            Locale.ENGLISH, "%02d:%02d",
            activity.config!!.startTime / 60, activity.config!!.startTime % 60
        )
    }
}
