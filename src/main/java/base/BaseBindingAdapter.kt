package base

import adapter.ItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.watch.base.VBViewHolder
import viewbinding.ViewBinding

abstract class BaseBindingAdapter<T, VB : ViewBinding>(data: Any?) : ItemAdapter(0, null) {

    constructor() : this(null)

    /**
     * Every view type gets a holder from createBinding, so all items share one binding type.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = createBinding(inflater, parent)
        // The holder keeps the binding together with its root view.
        return VBViewHolder<VB>(binding, binding.root)

    }
    abstract fun createBinding(inflater: LayoutInflater, parent: ViewGroup): VB
}
