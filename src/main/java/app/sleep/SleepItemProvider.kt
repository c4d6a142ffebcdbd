/*
 * Binds one SleepCommonEntity row of the sleep summary: its icon, its name, and its minute count
 * written as hours and minutes with SpanTextBuilder.
 */
package app.sleep

import android.view.LayoutInflater
import android.view.ViewGroup
import app.device2.SpanTextBuilder
import base.BaseBindingAdapter
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import databinding.ItemSleepCommonBinding
import sleep.SleepCommonEntity

class SleepItemProvider: BaseBindingAdapter<Any, ItemSleepCommonBinding>(null) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemSleepCommonBinding {
        return ItemSleepCommonBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: VBViewHolder<ItemSleepCommonBinding>,
        item: Any
    ) {
        // The cast throws ClassCastException for any other item type, so the list given to this
        // adapter must hold only SleepCommonEntity items.
        val entity = item as SleepCommonEntity
        val binding = holder.binding as ItemSleepCommonBinding
        binding.ivIcon.setImageResource(entity.resId)

        binding.tvValue.text = SpanTextBuilder().apply {
            // Integer division and remainder split the minutes: 135 gives 2 and 15, with the hour
            // and minute labels from string resources placed after each number.
            append((entity.value / 60).toString())
            setColor(context.resources.getColor(R.color.color_303030))
            setSize(1.1f)
            append(context.resources.getString(R.string.hour))
            setColor(context.resources.getColor(R.color.color_303030))
            setSize(0.7f)
            append((entity.value % 60).toString())
            setColor(context.resources.getColor(R.color.color_303030))
            setSize(1.1f)
            append(context.resources.getString(R.string.minute))
            setColor(context.resources.getColor(R.color.color_303030))
            setSize(0.7f)
        }.build()
        binding.tvName.text = entity.name
    }
}
