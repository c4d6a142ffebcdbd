/*
 * Shows the activity's step-threshold options in a single-item picker and, once confirmed, writes
 * the chosen count to the label and to the config.
 */
package app.sedentary

import app.birthday.SingleItemPickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity

internal class StepThresholdWheelPicker(private val activity: SedentaryReminderActivity) :
        SingleItemPickerDialog<Int>(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_step_threshold)

    override val items: ArrayList<Int>
        get() = activity.stepThresholdOptions

    /**
     * index refers to stepThresholdOptions, the list items returns, so label and stored threshold
     * are the same entry; activity.config must already be set.
     */
    override fun onItemConfirmed(index: Int) {
        activity.binding.p.text = activity.stepThresholdOptions[index].toString()
        activity.config!!.stepThreshold = activity.stepThresholdOptions[index]
    }
}
