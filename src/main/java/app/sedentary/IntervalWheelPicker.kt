/*
 * Offers the activity's interval options in a one-column picker and, on confirm, shows the chosen
 * value and stores it as the config interval.
 */
package app.sedentary

import app.birthday.SingleItemPickerDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.sedentary.SedentaryReminderActivity

internal class IntervalWheelPicker(private val activity: SedentaryReminderActivity) :
        SingleItemPickerDialog<Int>(activity) {
    override val title: String
        get() = activity.resources.getString(R.string.set_reminder_interval)

    override val items: ArrayList<Int>
        get() = activity.intervalOptions

    /**
     * index points into intervalOptions, the same list items returns, so the shown and stored
     * values match; config must be non-null.
     */
    override fun onItemConfirmed(index: Int) {
        activity.binding.k.text = activity.intervalOptions[index].toString()
        activity.config!!.interval = activity.intervalOptions[index]
    }
}
