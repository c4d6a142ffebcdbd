/*
 * Ties the item_layout_step_bottom layout to its LinearLayout root, a RecyclerView under
 * recycler_view and a TextView under tv_value. Both inflate overloads pass the new view to bind,
 * which checks each child in turn and only then casts the root. A returned binding therefore
 * always holds all three views.
 */
package com.velraro.watch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.item_layout_step_bottom (root LinearLayout; children recycler_view (RecyclerView), tv_value (TextView)).
 */
class ItemLayoutStepBottomBinding(
    private val rootView: LinearLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tvValue: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemLayoutStepBottomBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ItemLayoutStepBottomBinding {
            // The parent only supplies layout parameters. A null parent, or attachToParent false,
            // leaves the view unattached.
            val view = inflater.inflate(R.layout.item_layout_step_bottom, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): ItemLayoutStepBottomBinding {
            // A null lookup throws at once. So when recycler_view is missing, tv_value is never
            // looked up and the message names recycler_view.
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
            val tvValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_value))
            return ItemLayoutStepBottomBinding(view as LinearLayout, recyclerView, tvValue)
        }
    }
}
