/*
 * Binds feedback categories into rows inflated from ItemFeedbackTypeBinding, showing each name
 * and, when present, its description.
 */
package ui.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseBindingAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.databinding.ItemFeedbackTypeBinding
import com.velraro.watch.network.bean.FeedbackCategoryResp

class FeedbackTypeAdapter : BaseBindingAdapter<Any, ItemFeedbackTypeBinding>(null) {
    override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup
    ): ItemFeedbackTypeBinding {
        // attachToRoot is false so that the RecyclerView adds the row itself, while the parent
        // still supplies layout parameters.
        return ItemFeedbackTypeBinding.inflate(inflater, parent, false)
    }

    override fun convert(helper: VBViewHolder<ItemFeedbackTypeBinding>, item: Any) {
        val holder = helper as VBViewHolder<*>
        holder.itemView.context
        val binding = holder.binding as ItemFeedbackTypeBinding
        // Items are typed Any, but every one must be a FeedbackCategoryResp or this cast throws
        // ClassCastException.
        val resp = item as FeedbackCategoryResp
        with(binding) {
            c.text = resp.name
            b.text = resp.description
            // Both branches set visibility because rows are recycled. Only null hides b, so an
            // empty description still leaves it visible.
            if (resp.description == null) {
                b.visibility = View.GONE
            } else {
                b.visibility = View.VISIBLE
            }
        }
    }

}
