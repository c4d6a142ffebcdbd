/*
 * Binds summary entries into card rows, one entry per row, with each row's views inflated from the
 * card layout through its generated binding.
 */
package app.home.pressure

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velraro.watch.base.VBViewHolder
import rc.HRVCommonEntity as HrvCommonEntity
import base.BaseBindingAdapter
import databinding.ItemHrvCardBinding

class PressureStatAdapter : BaseBindingAdapter<HrvCommonEntity, ItemHrvCardBinding>(null) {
    override fun convert(holder: VBViewHolder<ItemHrvCardBinding>, item: HrvCommonEntity) {
        val viewBinding = holder.binding
        viewBinding.ivIcon.setImageResource(item.resId)
        // The value and name are shown as given, already as text; no formatting happens here.
        viewBinding.tvValue.setText(item.value)
        viewBinding.tvName.setText(item.name)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemHrvCardBinding {
        return ItemHrvCardBinding.inflate(inflater, parent)
    }
}
