/*
 * Binds BravaZoConfig clock entries to rows in a list. createBinding inflates the row layout and
 * looks up its four child views by hand, failing with the first missing id. convert then fills
 * each row with the switch state, an HH:mm time, the label and a weekday summary. Toggling a row's
 * switch is handled by a BravaZoSwitchListener built from that item and this adapter.
 */
package bravazo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import base.BaseBindingAdapter
import app.ble.task.BleConnection as BleConnectionManager
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.model.db.config.BravaZoConfig
import databinding.ClockItemBinding
import java.util.Locale

class BravaZoAdapter : BaseBindingAdapter<BravaZoConfig, ClockItemBinding>(null) {

    /**
     * Fetched from the App singleton once, when the adapter is constructed.
     */
    @JvmField var repository: BleConnectionManager = App.getInstance().getBleManager()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ClockItemBinding {
        // Inflated without attaching, so the row's own root is returned and parent only supplies
        // layout params.
        val binding = inflater.inflate(R.layout.layout_clock_item, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.common_switch
        // Views are looked up in a fixed order, and missingId is moved ahead of each lookup so the
        // exception below names the first view not found.
        val commonSwitch = views.ViewFinder.b(R.id.common_switch, binding) as SwitchCompat?
        if (commonSwitch != null) {
            // The layout root must be a RelativeLayout, or this cast throws.
            val root = binding as RelativeLayout
            missingId = R.id.tv_des
            val tvDes = views.ViewFinder.b(R.id.tv_des, binding) as TextView?
            if (tvDes != null) {
                missingId = R.id.tv_label
                val tvLabel = views.ViewFinder.b(R.id.tv_label, binding) as TextView?
                if (tvLabel != null) {
                    missingId = R.id.tv_time
                    val tvTime = views.ViewFinder.b(R.id.tv_time, binding) as TextView?
                    if (tvTime != null) {
                        return ClockItemBinding(root, commonSwitch, tvDes, tvLabel, tvTime)
                    }
                }
            }
        }
        val resourceName = binding.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(holder: VBViewHolder<ClockItemBinding>, item: BravaZoConfig) {
        val binding = holder.binding
        // Detach the old listener first so that setting isChecked on a recycled row does not fire
        // a change for the previous item.
        binding.commonSwitch.setOnCheckedChangeListener(null)
        binding.commonSwitch.isChecked = item.isChecked
        binding.commonSwitch.setOnCheckedChangeListener(BravaZoSwitchListener(item, this@BravaZoAdapter))

        val minutes = item.time
        // item.time counts minutes; for example 455 gives hour 7 and minute 35, shown as 07:35.
        val hour = minutes / 60
        val minute = minutes % 60
        binding.tvTime.text = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
        binding.tvLabel.text = item.label

        val description = StringBuilder()
        // Only-once replaces the weekday list; otherwise abbreviations are joined with no
        // separator from Monday to Sunday, and an item with no day checked shows empty text.
        if (item.isCheckedOnlyOnce) description.append(context.getString(R.string.clock_notify_only_once)) else {
            if (item.isCheckedDay1) description.append(context.getString(R.string.monday_short))
            if (item.isCheckedDay2) description.append(context.getString(R.string.tuesday_short))
            if (item.isCheckedDay3) description.append(context.getString(R.string.wednesday_short))
            if (item.isCheckedDay4) description.append(context.getString(R.string.thursday_short))
            if (item.isCheckedDay5) description.append(context.getString(R.string.friday_short))
            if (item.isCheckedDay6) description.append(context.getString(R.string.saturday_short))
            if (item.isCheckedDay7) description.append(context.getString(R.string.sunday_short))
        }

        binding.tvDes.text = description.toString()
    }
}
