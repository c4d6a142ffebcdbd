/*
 * Dialog for the do-not-disturb end time. On confirm it writes the chosen value into the
 * activity's shared config and refreshes the end label; nothing is saved here.
 */
package app.notdisturb

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.notdisturb.NotDisturbActivity
import databinding.ActivityNotDisturbBinding
import java.util.Locale

/**
 * 结束时间 Dialog
 */
internal class EndTimePicker(
    private val activity: NotDisturbActivity
): HourMinutePickerDialog(activity) {
    override val title: String get() = activity.resources.getString(R.string.set_reminder_end_time)

    override fun onTimeConfirmed(time: Int) {
        val config = activity.config
        config.endTime = time
        val binding = activity.binding as ActivityNotDisturbBinding
        // The value is treated as minutes and shown as HH:mm with ASCII digits. For example, 1350
        // gives 22:30.
        binding.endTimeText.text = String.format(
            Locale.ENGLISH,
            "%02d:%02d",
            config.endTime / 60,
            config.endTime % 60)
    }
}
