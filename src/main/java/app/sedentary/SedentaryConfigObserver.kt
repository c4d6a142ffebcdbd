/*
 * Acts as the callback for a loaded sedentary config: it keeps the config as the activity's
 * current one, which the picker dialogs later change field by field in place, and refreshes the
 * switch and six value labels from it.
 */
package app.sedentary

import com.velraro.watch.model.db.config.SedentaryReminderConfig
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity
import app.device2.WatchUtils

// Stores the given config on the activity and shows it in the views.
internal class SedentaryConfigObserver(private val activity: SedentaryReminderActivity) :
        (SedentaryReminderConfig) -> Unit {

    /**
     * activity.config is set first so the reads below and later picker edits use this object; the
     * four time labels go through WatchUtils.formatDuration, while the pickers format with their
     * own %02d:%02d.
     */
    override fun invoke(newConfig: SedentaryReminderConfig) {
        activity.config = newConfig

        // Update UI with new config.
        activity.binding.b.isChecked = activity.config!!.isChecked()
        activity.binding.k.text = activity.config!!.interval.toString()
        activity.binding.p.text = activity.config!!.stepThreshold.toString()

        activity.binding.o.text = WatchUtils.formatDuration(activity.config!!.startTime)
        activity.binding.j.text = WatchUtils.formatDuration(activity.config!!.endTime)
        activity.binding.m.text =
            WatchUtils.formatDuration(activity.config!!.notDisturbStartTime)
        activity.binding.l.text =
            WatchUtils.formatDuration(activity.config!!.notDisturbEndTime)
    }
}
