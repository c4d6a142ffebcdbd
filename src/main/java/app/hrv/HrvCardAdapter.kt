/*
 * Renders each HRV summary card as an icon, a value text and a name, all read from an
 * HRVCommonEntity item.
 */
package app.hrv

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import base.BaseBindingAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.watch.base.VBViewHolder
import databinding.ItemHrvCardBinding
import rc.HRVCommonEntity as HrvCommonEntity

class HrvCardAdapter : BaseBindingAdapter<Any, ViewBinding>(null) {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        return ItemHrvCardBinding.inflate(inflater, parent)
    }

    /**
     * Items are declared as Any but must be HRVCommonEntity. Any other type fails the cast and
     * throws.
     */
    override fun convert(holder: VBViewHolder<ViewBinding>, item: Any) {
        holder as VBViewHolder<*>
        item as HrvCommonEntity
        val binding = holder.binding as ItemHrvCardBinding
        binding.ivIcon.setImageResource(item.resId)
        binding.tvValue.text = item.value
        binding.tvName.text = item.name
    }
}
