/*
 * Binds membership grade items to the item_member row layout. createBinding looks up the row's
 * three text views and builds an ItemMemberBinding, passing the root view as both first and third
 * argument. convert fills in the name and prices and picks the container background from
 * isSelected.
 */
package app.welsalio

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseBindingAdapter
import binding.ItemMemberBinding
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.network.bean.WelsaLioBean
import views.ViewFinder
import com.chad.library.adapter.base.module.LoadMoreModule

class WelsaLioAdapter : BaseBindingAdapter<WelsaLioBean, ItemMemberBinding>(null), LoadMoreModule {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemMemberBinding {
        val view = inflater.inflate(R.layout.item_member, parent, false)
        // id of the view being looked up, reported if it is missing
        var missingId = R.id.current_price
        val currentPrice = ViewFinder.b(R.id.current_price, view) as TextView?
        if (currentPrice != null) {
            // The root is cast to LinearLayout, so a layout with a different root type throws a
            // ClassCastException here.
            val container = view as LinearLayout
            missingId = R.id.name
            val name = ViewFinder.b(R.id.name, view) as TextView?
            if (name != null) {
                missingId = R.id.origin_price
                val originPrice = ViewFinder.b(R.id.origin_price, view) as TextView?
                if (originPrice != null) {
                    return ItemMemberBinding(container, currentPrice, container, name, originPrice)
                }
            }
        }
        // missingId holds the last id tried, so a missing origin_price, for example, is reported
        // by its resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(holder: VBViewHolder<ItemMemberBinding>, item: WelsaLioBean) {
        val context = holder.itemView.context
        with(holder.binding) {
            name.text = item.vip_name
            originPrice.text = "¥${item.original_price}"
            // Assigning flags replaces every other paint flag with strike-through alone, so
            // anti-aliasing must be turned back on in the next line.
            originPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            originPrice.paint.isAntiAlias = true
            currentPrice.text = "¥${item.current_price}"
            // Both branches set a background, so a recycled row never keeps the look of its
            // previous item.
            if (item.isSelected) {
                container.setBackgroundResource(R.drawable.ic_member_item_select_bg)
            } else {
                container.setBackgroundResource(R.drawable.ic_member_item_normal_bg)
            }
        }
    }
}
