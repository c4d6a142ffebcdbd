package com.velraro.watch.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A list holder that keeps the item's binding together with its root view.
 */
open class VBViewHolder<VB : ViewBinding>(val binding: VB, view: View) : BaseViewHolder(view) {

    constructor(binding: VB) : this(binding, binding.root)
}

/** The same holder under the name the compat helpers use. */
typealias BaseViewHolderWithBinding<VB> = VBViewHolder<VB>
