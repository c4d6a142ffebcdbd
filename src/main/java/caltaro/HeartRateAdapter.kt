/*
 * Single-choice picker over activity.intervals for the check rate; confirming a choice shows that
 * interval in the frequency field and writes it to config.frequency.
 */
package caltaro

import app.birthday.SingleItemPickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.caltaro.CaltaRoActivity

class HeartRateAdapter(val activity: CaltaRoActivity) : SingleItemPickerDialog<Int>(activity) {
    override val items get() = activity.intervals

    override val title: String get() {
        return activity.resources.getString(R.string.set_check_rate)
    }

    override fun onItemConfirmed(index: Int) {
        activity.binding.frequencyText.setText(activity.intervals[index].toString())
        // Only the in-memory config changes here; no save is called.
        activity.config.frequency = activity.intervals[index]
    }
}
