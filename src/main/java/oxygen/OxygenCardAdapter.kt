/*
 * Adapts OxygenCommonEntity items into summary cards, each showing an icon, a name and a value.
 * createBinding builds the item binding by hand, and convert copies one entity's fields into it.
 * LoadBloodOxygenLambda supplies the list through setList.
 */
package oxygen

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import oxygen2.OxygenCommonEntity
import base.BaseBindingAdapter
import za.ItemLayoutBloodOxygenCommonBinding

class OxygenCardAdapter : BaseBindingAdapter<OxygenCommonEntity, ItemLayoutBloodOxygenCommonBinding>(null) {

    /**
     * Looks up the icon, name and value views in order, updating id before each lookup. The first
     * null stops the chain, and its resource name goes into the thrown exception. The root view
     * must be a FrameLayout, or the cast throws.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLayoutBloodOxygenCommonBinding {

        val view = inflater.inflate(R.layout.item_layout_blood_oxygen_common, parent, false)
        var id = R.id.iv_icon
        val ivIcon = views.ViewFinder.b(R.id.iv_icon, view) as ImageView?
        if (ivIcon != null) {
            id = R.id.tv_name
            val tvName = views.ViewFinder.b(R.id.tv_name, view) as TextView?
            if (tvName != null) {
                id = R.id.tv_value
                val tvValue = views.ViewFinder.b(R.id.tv_value, view) as TextView?
                if (tvValue != null) {
                    return ItemLayoutBloodOxygenCommonBinding(view as FrameLayout, ivIcon, tvName, tvValue)
                }
            }
        }
        // id holds the first view that could not be found
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    /**
     * Only resId, value and name are read from the item.
     */
    override fun convert(holder: VBViewHolder<ItemLayoutBloodOxygenCommonBinding>, item: OxygenCommonEntity) {

            holder.binding.apply {

                ivIcon.setImageResource(item.resId)
                tvValue.text = item.value
                tvName.text = item.name

            }


    }
}
