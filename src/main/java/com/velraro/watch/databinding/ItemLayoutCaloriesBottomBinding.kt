/*
 * Ties the item_layout_calories_bottom layout to its LinearLayout root and the TextView under
 * tv_value. Both inflate overloads end in bind, so a binding is made only once that child is
 * found. @JvmStatic and @JvmField let Java callers use the companion functions as static methods
 * and read b as a plain field.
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
 * View binding of R.layout.item_layout_calories_bottom (root LinearLayout; children tv_value (TextView)).
 */
class ItemLayoutCaloriesBottomBinding(
    private val rootView: LinearLayout,
    @JvmField val b: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemLayoutCaloriesBottomBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ItemLayoutCaloriesBottomBinding {
            // Inflating with attachToRoot false uses the parent only for layout parameters. The
            // view is added afterwards, and a null parent means nothing is attached even when
            // attachToParent is true.
            val view = inflater.inflate(R.layout.item_layout_calories_bottom, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): ItemLayoutCaloriesBottomBinding {
            val b = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_value))
            return ItemLayoutCaloriesBottomBinding(view as LinearLayout, b)
        }
    }
}
