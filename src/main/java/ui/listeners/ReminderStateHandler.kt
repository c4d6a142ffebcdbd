package ui.listeners

import com.velraro.watch.model.db.config.DrinkWaterReminderConfig
import com.velraro.watch.ui.device.drinkwater.DrinkWaterReminderActivity
import java.util.Locale

/**
 * Applies a loaded drink-water config: keeps it on the activity (the pickers and the OK action edit
 * activity.reminderConfig) and copies the switch, interval and the four times into the views.
 */
class ReminderStateHandler(private val activity: DrinkWaterReminderActivity) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        val config = obj as DrinkWaterReminderConfig? ?: return
        activity.reminderConfig = config
        val binding = activity.binding
        binding.commonSwitch.isChecked = config.isChecked
        binding.tvInterval.text = config.interval.toString()
        binding.tvStartTime.text = formatTime(config.startTime)
        binding.tvEndTime.text = formatTime(config.endTime)
        binding.tvNotDisturbStartTime.text = formatTime(config.notDisturbStartTime)
        binding.tvNotDisturbEndTime.text = formatTime(config.notDisturbEndTime)
    }
}

/** Minutes of the day as HH:mm with ASCII digits, e.g. 570 gives 09:30. */
internal fun formatTime(minuteOfDay: Int): String =
    String.format(Locale.ENGLISH, "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60)
