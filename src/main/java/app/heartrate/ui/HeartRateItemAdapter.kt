/*
 * Binds the stat cards (icon, value and name) of the heart-rate screen and highlights at most one
 * of them. The binding is built by hand from the inflated layout, which must have a FrameLayout
 * root and the three ids used below.
 */
package app.heartrate.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import base.BaseBindingAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import databinding.ItemLayoutHeartrateCommonBinding
import stats.HeartRateStatItem

class HeartRateItemAdapter : BaseBindingAdapter<HeartRateStatItem, ItemLayoutHeartrateCommonBinding>(null) {
    override fun convert(holder: VBViewHolder<ItemLayoutHeartrateCommonBinding>, item: HeartRateStatItem) {
        val bindingHolder = holder as VBViewHolder<ItemLayoutHeartrateCommonBinding>
        bindingHolder.binding.ivIcon.setImageResource(item.iconRes)
        bindingHolder.binding.tvValue.setText(item.value)
        bindingHolder.binding.tvName.setText(item.name)
        // A card is drawn as selected only when its position equals selectedPosition, so -1
        // highlights none.
        bindingHolder.itemView.isSelected = getItemPosition(item) == selectedPosition
    }

    /** The card drawn as selected (its itemView's selected state); -1 for none. */
    private var selectedPosition = -1

    fun setSelectedPosition(position: Int) {
        // Setting the same position again returns early and skips a rebind.
        if (position == selectedPosition) return
        selectedPosition = position
        // All items are rebound so the old card loses its selected state and the new one gains it.
        notifyDataSetChanged()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLayoutHeartrateCommonBinding {
        val view = inflater.inflate(R.layout.item_layout_heartrate_common, parent, false)
        // id of the first view that could not be found
        var missingId = R.id.iv_icon
        val ivIcon = views.ViewFinder.b(R.id.iv_icon, view) as ImageView?
        if (ivIcon != null) {
            missingId = R.id.tv_name
            val tvName = views.ViewFinder.b(R.id.tv_name, view) as TextView?
            if (tvName != null) {
                missingId = R.id.tv_value
                val tvValue = views.ViewFinder.b(R.id.tv_value, view) as TextView?
                if (tvValue != null) {
                    return ItemLayoutHeartrateCommonBinding(view as FrameLayout, ivIcon, tvName, tvValue)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Throws when a required view is absent, naming its resource, for example the tv_name
        // entry.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
