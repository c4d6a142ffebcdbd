/*
 * Shows the feedback image grid. TextItem entries with an empty path use the add-image layout, and
 * others load their path into an image cell with Glide. Types 0 and 1 map to the two layouts, and
 * each holder gets its binding in onCreateDefViewHolder.
 */
package ui.feedback

import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ItemIssueAddImgBinding
import com.velraro.watch.databinding.ItemIssueImgBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import list.TextItem
import util.getViewBinding
import util.withBinding

class ImageGridAdapter<T: MultiItemEntity> : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.item_issue_add_img)
        addItemType(1, R.layout.item_issue_img)
        // Taps on iv_delete are delivered through the adapter's child click listener rather than
        // its item click listener.
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val context = helper.itemView.context
        when (item) {
            is TextItem -> {
                val path = item.path
                if (path.isEmpty()) {
                    // 添加图片按钮
                    val binding = helper.getViewBinding<ItemIssueAddImgBinding>()
                } else {
                    val binding = helper.getViewBinding<ItemIssueImgBinding>()
                    Glide.with(context).load(item.path).into(binding.b)
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateDefViewHolder(parent, viewType)
        when (viewType) {
            0 -> return holder.withBinding(ItemIssueAddImgBinding::bind)
            1 -> return holder.withBinding(ItemIssueImgBinding::bind)
        }
        // Any viewType other than 0 or 1 throws.
        throw IllegalStateException()
    }

}
