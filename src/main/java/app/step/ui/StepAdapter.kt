/*
 * Shows a mixed list of step rows in two layouts: type 1 rows show an icon, a value and a name,
 * and type 2 rows show a day count above a nested grid of entries. onCreateDefViewHolder attaches
 * the matching view binding when a holder is made, and convert reads that same binding back. The
 * type numbers registered in init, the ones checked there and the ones the entities report must
 * therefore agree.
 */
package app.step.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import util.withBinding
import util.getViewBinding
import app.stepinfo.StepBottomMultipleEntity
import app.stepinfo.StepCommonMultipleEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ItemLayoutStepBottomBinding
import com.velraro.watch.databinding.ItemLayoutStepCommonBinding

class StepAdapter<T : MultiItemEntity>(list: ArrayList<T>?) : BaseMultiItemQuickAdapter<T, BaseViewHolder>(list) {
    init {
        addItemType(
            1,
            R.layout.item_layout_step_common
        )
        addItemType(
            2,
            R.layout.item_layout_step_bottom
        )
    }

    /**
     * Picks the branch by the item's class rather than its view type, so an item of any other
     * class leaves the row unbound.
     */
    override fun convert(holder: BaseViewHolder, item: T) {
        when (item) {
            is StepCommonMultipleEntity -> {
                val binding = holder.getViewBinding<ItemLayoutStepCommonBinding>()
                binding.ivIcon.setImageResource(item.resId)
                binding.tvValue.text = item.value
                binding.tvName.text = item.name
            }
            is StepBottomMultipleEntity -> {
                val binding = holder.getViewBinding<ItemLayoutStepBottomBinding>()
                binding.tvValue.text=item.days.toString()

                // Seven entries are shown as a week, anything else as a month
                if (item.list.size==7) {
                    // A new inner adapter and layout manager are set on every bind, so a recycled
                    // row never keeps the previous item's list.
                    val stepDelegate= WeekStepDelegate()
                    binding.recyclerView.layoutManager=GridLayoutManager(context, 7)
                    binding.recyclerView.adapter=stepDelegate
                    stepDelegate.setList(item.list)
                }else{
                    val stepDelegate= MonthStepDelegate()
                    // Sixteen columns lay a month out in rows: a 30-entry list fills one row of 16
                    // and a second row of 14.
                    binding.recyclerView.layoutManager=GridLayoutManager(context, 16)
                    binding.recyclerView.adapter=stepDelegate
                    stepDelegate.setList(item.list)
                }
            }

        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        // Any view type other than 1 or 2 throws, so every entity must report one of these two.
        return when (viewType) {
            1->holder.withBinding(ItemLayoutStepCommonBinding::bind)
            2->holder.withBinding(ItemLayoutStepBottomBinding::bind)

            else -> throw IllegalStateException()
        }
    }


}
