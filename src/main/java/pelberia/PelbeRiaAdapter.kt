/*
 * Binds each order item to one list row: Glide loads its image, text fields get name, time and
 * amount, and status 1, 2 or 3 picks a status string and colour. LoadMoreModule lets the hosting
 * fragment drive the paging footer.
 */
package pelberia

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseBindingAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.network.bean.OrderListRespItem
import databinding.ItemOrderDialBinding

class PelbeRiaAdapter : BaseBindingAdapter<OrderListRespItem, ItemOrderDialBinding>(null), LoadMoreModule {
    override fun convert(holder: VBViewHolder<ItemOrderDialBinding>, item: OrderListRespItem) {
        val context = holder.itemView.context
        val binding = holder.binding
        Glide.with(context).load(item.dial_url).into(binding.icon)
        binding.name.text = item.dial_name
        binding.time.text = item.create_time
        // The amount string is shown as received, with the yuan suffix appended and no number
        // formatting.
        binding.price.text = item.amount + "元"
        if (item.status == 1) {
            binding.desc.text = context.getString(R.string.pay_status_1)
            binding.desc.setTextColor(context.resources.getColor(R.color.black))
        } else if (item.status == 2) {
            binding.desc.text = context.getString(R.string.pay_status_2)
            binding.desc.setTextColor(context.resources.getColor(R.color.color_0f996d))
        } else if (item.status == 3) {
            binding.desc.text = context.getString(R.string.pay_status_3)
            binding.desc.setTextColor(context.resources.getColor(R.color.cl_red))
        }
        // A new listener is set on every bind, so a recycled row's click carries the item it
        // currently shows.
        holder.itemView.setOnClickListener(DortaNixClickListener(context, 0, item))
    }

    /**
     * attachToParent is false because RecyclerView attaches the row itself.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemOrderDialBinding =
        ItemOrderDialBinding.inflate(inflater!!,parent,false)
}
