/*
 * Renders a mixed list of calorie entries in a RecyclerView, choosing one of two layouts for each
 * entry by its item type. The init block registers the type 1 and type 2 layouts.
 * onCreateDefViewHolder attaches the matching view binding class to each new holder, and convert
 * asks for that same class to fill the row from the entity.
 */
package app.calories

import android.view.ViewGroup
import app.calories2.CaloriesBottomMultipleEntity
import app.calories2.CaloriesCommonMultipleEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ItemLayoutCaloriesBottomBinding
import com.velraro.watch.databinding.ItemLayoutCaloriesCommonBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import util.getViewBinding
import util.withBinding
import java.util.ArrayList

/**
 * @Desc 多布局适配器
 */
class CaloriesAdapter<T: MultiItemEntity>(list: ArrayList<T>)
    : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(list as MutableList<MultiItemEntity>) {
    /**
     * Entities must report itemType 1 or 2. Any other value reaches onCreateDefViewHolder and ends
     * in the IllegalStateException there.
     */
    init {
        addItemType(1, R.layout.item_layout_calories_common)
        addItemType(2, R.layout.item_layout_calories_bottom)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The row is filled by entity class, not by itemType, so each entity's class must agree
        // with the binding attached for its type number. Entities of any other class leave the row
        // unfilled.
        when (item) {
            is CaloriesCommonMultipleEntity -> {
                val binding = helper.getViewBinding<ItemLayoutCaloriesCommonBinding>()
                binding.b.setImageResource(item.resId)
                with(binding) {
                    d.text = item.value
                    c.text = item.name
                }
            }
            is CaloriesBottomMultipleEntity -> {
                val binding = helper.getViewBinding<ItemLayoutCaloriesBottomBinding>()

                with(binding) {
                    b.text = item.value
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        when (viewType) {
            1 -> return holder.withBinding(ItemLayoutCaloriesCommonBinding::bind)
            2 -> return holder.withBinding(ItemLayoutCaloriesBottomBinding::bind)
        }
        throw IllegalStateException()
    }

}
