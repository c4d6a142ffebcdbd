/*
 * Ties the item_dial_mine_header layout to its LinearLayout root and the TextView under tv_name.
 * Inflating goes through bind, and bind delegates the lookup to find, which either returns the
 * child or throws with the id's resource name.
 */
package com.velraro.watch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.item_dial_mine_header (root LinearLayout; children tv_name (TextView)).
 */
class ItemZaldaRioHeaderBinding(
    private val rootView: LinearLayout,
    @JvmField val tvName: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemZaldaRioHeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemZaldaRioHeaderBinding {
            val view = inflater.inflate(R.layout.item_dial_mine_header, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Throws NullPointerException naming the first required view that is missing. */
        @JvmStatic
        fun bind(view: View): ItemZaldaRioHeaderBinding {
            // Arguments are evaluated in order, so the cast of the root to LinearLayout runs
            // before find looks up tv_name.
            return ItemZaldaRioHeaderBinding(
                view as LinearLayout,
                find(view, R.id.tv_name)
            )
        }

        private fun <T : View> find(view: View, id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
