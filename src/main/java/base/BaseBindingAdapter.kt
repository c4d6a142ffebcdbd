/*
 * Adapts BaseQuickAdapter to view binding: the layout id passed up is 0, and each view holder is
 * built instead from the binding a subclass inflates through createBinding, wrapping it with its
 * root view.
 */
package base

import com.chad.library.adapter.base.BaseQuickAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velraro.watch.base.VBViewHolder
import androidx.viewbinding.ViewBinding

abstract class BaseBindingAdapter<T, VB : ViewBinding>(data: MutableList<T>?) : BaseQuickAdapter<T, VBViewHolder<VB>>(0, data) {

    constructor() : this(null)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VBViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        return VBViewHolder<VB>(binding, binding.root)

    }
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB
}
