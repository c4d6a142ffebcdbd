/*
 * Applies a loaded clock config to the edit screen, and shows the clock_num_is_max toast when the
 * config is null. The config is stored before refreshUi() so that the refresh reads the new value.
 */
package app.clock

import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.BravaZoConfig
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity

class ConfigLoadCallback(
    val viewModel: ClockEditViewModel,
    val activity: ClockEditActivity
) : (BravaZoConfig?) -> Unit {
    override fun invoke(config: BravaZoConfig?) {
        if (config == null) {
            viewModel.showToastRes(R.string.clock_num_is_max)
        } else {
            activity.config = config
            activity.refreshUi()
        }
    }
}
