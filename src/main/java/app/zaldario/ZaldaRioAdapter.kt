/*
 * Renders dial records as a sectioned grid, with title headers above groups of dial cards. Header
 * sections carry a ZaldaRioHeaderBean and show only its title. The other sections carry a
 * DialBean, and convert fills in its name, image and an action button that depends on dial_type.
 * Each view type is paired at creation with the view binding class its converter later reads back,
 * so holder types and the cast object types must agree.
 */
package app.zaldario

import android.view.ViewGroup
import app.helpers.DebugLog
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import app.dial.DialSection
import util.getViewBinding
import util.withBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R
import com.velraro.watch.databinding.ItemZaldaRioHeaderBinding
import com.velraro.watch.databinding.ItemDialNormalBinding
import com.velraro.watch.network.bean.DialBean
import com.velraro.watch.ui.device.daldedor.mine.bean.ZaldaRioHeaderBean
import java.util.Locale

class ZaldaRioAdapter : BaseSectionQuickAdapter<DialSection, BaseViewHolder>(R.layout.item_dial_mine_header, R.layout.item_dial_normal) {

    override fun convert(holder: BaseViewHolder, item: DialSection) {
        DebugLog.f("item=$item")
        // Non-header sections must hold a DialBean, or this cast throws.
        val data = item.obj as DialBean
        val normalItemBinding = holder.getViewBinding<ItemDialNormalBinding>()
        normalItemBinding.name.text = data.dial_name
        Glide.with(context).load(data.dial_url).placeholder(R.mipmap.ic_launcher).into(normalItemBinding.image)
        // 可能包含：安装、下载、支付待安装、已安装等。
        DebugLog.f("dialType=${data.dial_type}")
        // Each of the four labels sets the button's background, text colour and text. Any other
        // dial_type matches no branch and leaves the button as it was.
        when(data.dial_type) {
            "已安装" -> {
                normalItemBinding.button.setBackgroundResource(R.drawable.shape_666666_r20_line)
                normalItemBinding.button.setTextColor(context.resources.getColor(R.color.color_666666))
                normalItemBinding.button.text = context.resources.getString(R.string.installed)
            }
            "支付" -> {
                normalItemBinding.button.setBackgroundResource(R.drawable.shape_ebedf2_r12)
                normalItemBinding.button.setTextColor(context.resources.getColor(R.color.color_00bbff))
                // Locale.ENGLISH keeps a dot as the decimal separator, so a price of 12.5 shows as
                // ￥ 12.50.
                normalItemBinding.button.text = String.format(Locale.ENGLISH, "￥ %.2f", data.price.toFloat())
            }
            "安装" -> {
                normalItemBinding.button.setBackgroundResource(R.drawable.shape_00bbff_r20_line)
                normalItemBinding.button.setTextColor(context.resources.getColor(R.color.color_00bbff))
                normalItemBinding.button.text = context.resources.getString(R.string.install)
            }
            "下载" -> {
                normalItemBinding.button.setBackgroundResource(R.drawable.shape_00bbff_r20_line)
                normalItemBinding.button.setTextColor(context.resources.getColor(R.color.color_00bbff))
                normalItemBinding.button.text = context.resources.getString(R.string.download)
            }
        }
        // The listener is replaced on every bind, so it carries the dial now shown in this holder.
        holder.itemView.setOnClickListener(ItemClickListener(this@ZaldaRioAdapter, data))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Any view type other than these two throws IllegalStateException.
        return when(viewType) {
            // section header
            -99 -> holder.withBinding(ItemZaldaRioHeaderBinding::bind)
            // normal dial item
            -100 -> holder.withBinding(ItemDialNormalBinding::bind)
            else -> throw IllegalStateException()
        }
    }

    override fun convertHeader(holder: BaseViewHolder, section: DialSection) {
        val data = section.obj as ZaldaRioHeaderBean
        val headerItemBinding = holder.getViewBinding<ItemZaldaRioHeaderBinding>()
        headerItemBinding.tvName.text = data.title
    }
}
