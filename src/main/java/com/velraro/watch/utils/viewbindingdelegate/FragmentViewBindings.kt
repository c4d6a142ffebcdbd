package com.velraro.watch.utils.viewbindingdelegate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment's binding, built by viewBinder on first read and cleared when the fragment's view
 * is destroyed.
 */
@JvmName("viewBindingFragment")
internal fun <F : Fragment, T : ViewBinding> F.viewBinding(viewBinder: (F) -> T): ViewBindingProperty<F, T> =
    FragmentViewBindingProperty(viewBinder)

/**
 * The same, with the binding bound (vbFactory, e.g. XBinding::bind) to the fragment's view.
 */
@JvmName("viewBindingFragmentView")
internal fun <F : Fragment, T : ViewBinding> F.viewBinding(
    vbFactory: (View) -> T,
    viewProvider: (F) -> View = { it.requireView() }
): ViewBindingProperty<F, T> = viewBinding { fragment: F -> vbFactory(viewProvider(fragment)) }
