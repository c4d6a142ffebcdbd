/*
 * Binds QR card entries into list rows. convert fills each row's image and title from its entity,
 * while createBinding inflates the row layout and checks that each required child view exists
 * before building the binding. If a view is absent, it fails with that view's resource name.
 */
package app.qrcard

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import base.BaseBindingAdapter
import binding.QrItemBinding
import com.velraro.app.hwearpro.R
import com.velraro.watch.base.VBViewHolder
import com.velraro.watch.model.QRCardEntity

class QRCodeItemAdapter:BaseBindingAdapter<QRCardEntity,QrItemBinding>(null) {
    override fun convert(
        holder: VBViewHolder<QrItemBinding>,
        item: QRCardEntity
    ) {
        val binding = holder.binding
        binding.run {
            app.helpers.DebugLog.f("convert-->item=$item")
            image.setImageResource(item.imgRes)
            tvTitle.setText(item.txt)
        }
    }

    // Inflates the item layout; every required child view must be present
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): QrItemBinding {
        // attachToRoot is false: the parent supplies layout params, but the view is not added to
        // it here.
        val view = inflater.inflate(R.layout.layout_qrcode_item, parent, false)
        // missingId always names the view being checked, so when a lookup fails it already
        // identifies the absent view for the error.
        var missingId = R.id.image
        val image = views.ViewFinder.b(R.id.image, view) as ImageView?
        if (image != null) {
            missingId = R.id.iv_right_img
            // iv_right_img is only checked for presence; it is not stored in the binding.
            if (views.ViewFinder.b(R.id.iv_right_img, view) as ImageView? != null) {
                // The root must be a RelativeLayout; any other root type throws ClassCastException
                // here.
                val layout = view as RelativeLayout
                val tvTitle = views.ViewFinder.b(R.id.tv_title, view) as TextView?
                if (tvTitle != null) {
                    return QrItemBinding(layout, image, tvTitle)
                }
                // Reached only when tv_title is absent.
                missingId = R.id.tv_title
            }
        }
        // Turns the numeric id into a readable name such as package:id/tv_title.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
