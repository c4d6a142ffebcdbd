package util

import android.content.res.Resources
import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.app.hwearpro.R

/**
 * Binds the holder's item view with [bind] once and keeps the binding on the view, so later
 * [getBinding] calls return the same object.
 */
fun <VB : ViewBinding> BaseViewHolder.withBinding(bind: (View) -> VB): BaseViewHolder {
    itemView.setTag(R.id.BaseQuickAdapter_viewholder_support, bind(itemView))
    return this
}

/**
 * The binding stored by [withBinding]. BRVAH 3.0.14's BaseViewHolder has a member getBinding for
 * data binding only, which hides this extension; call [getViewBinding] where that member wins.
 */
@Suppress("UNCHECKED_CAST", "EXTENSION_SHADOWED_BY_MEMBER")
fun <VB : ViewBinding> BaseViewHolder.getBinding(): VB = getViewBinding()

@Suppress("UNCHECKED_CAST")
fun <VB : ViewBinding> BaseViewHolder.getViewBinding(): VB =
    itemView.getTag(R.id.BaseQuickAdapter_viewholder_support) as VB

/** [withBinding] called as a plain function: withBinding(holder, XBinding::bind). */
@JvmName("withBindingOf")
fun <VB : ViewBinding> withBinding(holder: BaseViewHolder, bind: (View) -> VB): BaseViewHolder =
    holder.withBinding(bind)

/** [getViewBinding] called as a plain function: getBinding<XBinding>(holder). */
@JvmName("getBindingOf")
fun <VB : ViewBinding> getBinding(holder: BaseViewHolder): VB = holder.getViewBinding()

/** Density-independent pixels to pixels, rounded to the nearest pixel. */
fun Float.toPx(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
