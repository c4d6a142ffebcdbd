package com.velraro.watch.utils.viewbindingdelegate

import androidx.fragment.app.p_2

internal class FragmentViewBindingProperty<F : p_2, T : i2.a_2>(
    initializer: (F) -> T
) : ViewBindingProperty<F, T>(initializer) {

    /**
     * The binding's lifetime follows the owner returned by A(), not thisRef itself.
     */
    override fun getLifecycleOwner(thisRef: F) = thisRef.A()
}
