package com.velraro.watch.utils.viewbindingdelegate

import androidx.fragment.app.Fragment

internal class FragmentViewBindingProperty<F : Fragment, T : androidx.viewbinding.ViewBinding>(
    initializer: (F) -> T
) : ViewBindingProperty<F, T>(initializer) {

    /**
     * The binding's lifetime follows the owner returned by viewLifecycleOwner, not thisRef itself.
     */
    override fun getLifecycleOwner(thisRef: F) = thisRef.viewLifecycleOwner
}
