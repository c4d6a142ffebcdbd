/*
 * Shows dial entries, each with a title and an image loaded by Glide. createBinding inflates
 * item_dial_hot by hand and builds an ItemDialHotBinding from its views, and convert fills each
 * row from a DialBean.
 */
package app.ui.clicks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import base.BaseBindingAdapter
import com.bumptech.glide.Glide
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.network.bean.DialBean
import databinding.ItemDialHotBinding

class DialHotAdapter : BaseBindingAdapter<DialBean, ItemDialHotBinding>(null) {

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ItemDialHotBinding {
        val view = inflater.inflate(R.layout.item_dial_hot, parent, false)
        val i: Int
        val ivImage = view.findViewById<ImageView>(R.id.iv_image)
        // iv_image is checked before tv_title, so when both are missing the error names iv_image.
        // i holds the id that the exception reports.
        if (ivImage != null) {
            // The layout root must be a LinearLayout, or this cast throws ClassCastException.
            val linearLayout = view as LinearLayout
            val textView = view.findViewById<TextView>(R.id.tv_title)
            if (textView != null) {
                return ItemDialHotBinding(linearLayout, ivImage, textView)
            }
            i = R.id.tv_title
        } else {
            i = R.id.iv_image
        }
        val resourceName = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun convert(holder: VBViewHolder<ItemDialHotBinding>, item: DialBean) {
        val binding = holder.binding
        binding.tvTitle.text = item.dial_name
        // The launcher icon shows until the image at dial_url has loaded.
        Glide.with(context).load(item.dial_url).placeholder(R.mipmap.ic_launcher)
            .into(binding.ivImage)
    }
}
