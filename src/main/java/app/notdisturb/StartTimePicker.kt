/*
 * Dialog for the do-not-disturb start time. On confirm it writes the chosen value into the
 * activity's shared config and refreshes the start label; nothing is saved here.
 */
package app.notdisturb

import app.birthday.HourMinutePickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.notdisturb.NotDisturbActivity
import databinding.ActivityNotDisturbBinding
import java.util.Locale

/**
 * 开始时间 Dialog
 */
internal class StartTimePicker(
    private val activity: NotDisturbActivity
): HourMinutePickerDialog(activity) {
    override val title: String get() = activity.resources.getString(R.string.set_reminder_start_time)

    override fun onTimeConfirmed(time: Int) {
        val config = activity.config
        config.startTime = time
        val binding = activity.binding as ActivityNotDisturbBinding
        // The value is treated as minutes and shown as HH:mm with ASCII digits. For example, 495
        // gives 08:15.
        binding.startTimeText.text = String.format(
            Locale.ENGLISH,
            "%02d:%02d",
            config.startTime / 60,
            config.startTime % 60)
    }
}
