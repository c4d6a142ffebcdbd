/*
 * Applies a loaded NotDisturbConfig to the screen. It stores the config on the activity, so both
 * time pickers edit the same object. It then sets the switch and formats both times with
 * WatchUtils.formatDuration.
 */
package app.notdisturb

import app.device2.WatchUtils
import com.velraro.watch.model.db.config.NotDisturbConfig
import com.velraro.watch.ui.device.notdisturb.NotDisturbActivity
import databinding.ActivityNotDisturbBinding

internal class ConfigApplier(
    private val activity: NotDisturbActivity,
) : Function1<NotDisturbConfig, Unit> {
    override fun invoke(it: NotDisturbConfig) {
        val config: NotDisturbConfig = it

        activity.config = config
        val binding = activity.binding as ActivityNotDisturbBinding
        binding.notDisturbSwitch.isChecked = config.isChecked

        binding.startTimeText.text = WatchUtils.formatDuration(config.getStartTime())
        binding.endTimeText.text = WatchUtils.formatDuration(config.getEndTime())
    }
}
