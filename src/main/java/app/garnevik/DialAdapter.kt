/*
 * Binds each DialBean to a list row: its name, a Glide-loaded preview with the launcher icon as
 * placeholder, and a status label whose background, text color and text depend on dial_type. A
 * click on each row is handed to DialItemClickListener. Implementing LoadMoreModule gives the
 * adapter the load-more footer that LoadMoreListener and LoadStateObserver drive.
 */
package app.garnevik

import android.view.LayoutInflater
import android.view.ViewGroup
import base.BaseBindingAdapter
import bindings.ItemDialNormalBinding
import com.bumptech.glide.Glide
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.network.bean.DialBean
import androidx.viewbinding.ViewBinding
import java.util.Locale
import com.chad.library.adapter.base.module.LoadMoreModule

class DialAdapter : BaseBindingAdapter<DialBean, ItemDialNormalBinding>(null), LoadMoreModule {
    override fun convert(helper: VBViewHolder<ItemDialNormalBinding>, dial: DialBean) {
        helper.binding.tvName.text = dial.dial_name
        val context = this.context
        Glide.with(context).load(dial.dial_url).placeholder(R.mipmap.ic_launcher)
            .into(helper.binding.ivDial)
        app.helpers.DebugLog.f("dialType=" + dial.dial_type)
        // Only four dial_type values are matched. For any other value tvStatus is not set in this
        // call, so it keeps whatever a reused holder last showed.
        when (dial.dial_type) {
            "下载" -> {
                helper.binding.tvStatus.setBackgroundResource(R.drawable.shape_00bbff_r20_line)
                helper.binding.tvStatus.setTextColor(context.resources.getColor(R.color.color_00bbff))
                helper.binding.tvStatus.text = context.resources.getString(R.string.download)
            }
            "支付" -> {
                helper.binding.tvStatus.setBackgroundResource(R.drawable.shape_ebedf2_r12)
                helper.binding.tvStatus.setTextColor(context.resources.getColor(R.color.color_00bbff))
                // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale, so
                // a price of 6.5 becomes "￥ 6.50".
                helper.binding.tvStatus.text = String.format(Locale.ENGLISH, "￥ %.2f", dial.price.toFloat())
            }
            "已安装" -> {
                helper.binding.tvStatus.setBackgroundResource(R.drawable.shape_666666_r20_line)
                helper.binding.tvStatus.setTextColor(context.resources.getColor(R.color.color_666666))
                helper.binding.tvStatus.text = context.resources.getString(R.string.installed)
            }
            "安装" -> {
                helper.binding.tvStatus.setBackgroundResource(R.drawable.shape_00bbff_r20_line)
                helper.binding.tvStatus.setTextColor(context.resources.getColor(R.color.color_00bbff))
                helper.binding.tvStatus.text = context.resources.getString(R.string.install)
            }
        }
        helper.itemView.setOnClickListener(DialItemClickListener(this, dial))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemDialNormalBinding {
        // The parent is passed only for its layout params and false leaves the view unattached,
        // because the RecyclerView attaches item views itself.
        return ItemDialNormalBinding.bind(inflater.inflate(R.layout.item_dial_normal, parent, false))
    }
}
