/*
 * Binds the fragment_ecg_history_dim layout, a LinearLayout holding a date label, next and prev
 * images and a RecyclerView. The inflate overloads build the tree and pass it to bind. bind
 * fetches the four children in order and then casts the root, so any binding it returns has every
 * field filled.
 */
package com.velraro.watch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.fragment_ecg_history_dim (root LinearLayout; children dateTv (TextView), next (ImageView), prev (ImageView), recycler_view (RecyclerView)).
 */
class FragmentEcgHistoryDimBinding(
    private val rootView: LinearLayout,
    @JvmField val dateTv: TextView,
    @JvmField val next: ImageView,
    @JvmField val prev: ImageView,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentEcgHistoryDimBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): FragmentEcgHistoryDimBinding {
            val view = inflater.inflate(R.layout.fragment_ecg_history_dim, parent, false)
            // With attachToParent true and a null parent, parent?.addView does nothing and the
            // view comes back detached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): FragmentEcgHistoryDimBinding {
            // Ids such as R.id.next are app-wide constants that other layouts also use. The search
            // covers only the views under this root, so only this layout's views are bound.
            val dateTv = ViewBindings.findChildViewById<TextView>(view, R.id.dateTv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dateTv))
            val next = ViewBindings.findChildViewById<ImageView>(view, R.id.next)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.next))
            val prev = ViewBindings.findChildViewById<ImageView>(view, R.id.prev)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prev))
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
            // Arguments follow the constructor order. next and prev are both ImageView, so
            // swapping them would compile and exchange the two views.
            return FragmentEcgHistoryDimBinding(view as LinearLayout, dateTv, next, prev, recyclerView)
        }
    }
}
