/*
 * Binds each BloodPressureCommonEntity's resId, value and name to the icon and two text views of
 * one list row.
 */
package bloodpressure

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseBindingAdapter
import com.velraro.watch.base.VBViewHolder
import databinding.ItemLayoutBloodPressureCommonBinding
import app.bloodpressure.BloodPressureCommonEntity

class BloodPressureItemAdapter :
    BaseBindingAdapter<BloodPressureCommonEntity, ItemLayoutBloodPressureCommonBinding>(null) {
    override fun convert(holder: VBViewHolder<ItemLayoutBloodPressureCommonBinding>, item: BloodPressureCommonEntity) {
        val bpViewBinding = holder.binding
        bpViewBinding.ivIcon.setImageResource(item.resId)
        bpViewBinding.tvValue.text = item.value
        bpViewBinding.tvName.text = item.name
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemLayoutBloodPressureCommonBinding {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        return ItemLayoutBloodPressureCommonBinding.inflate(inflater, parent, false)
    }
}
