/*
 * Wraps the inflated activity_heartrate_desc layout so callers reach its NestedScrollView root and
 * back_iv image without repeated lookups. Both inflate overloads build the view tree and pass it
 * to bind, which finds back_iv and then casts the root, so any returned binding holds both views.
 */
package com.velraro.watch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.activity_heartrate_desc (root NestedScrollView; children back_iv (ImageView)).
 */
class ActivityHeartrateDescBinding(
    private val rootView: NestedScrollView,
    @JvmField val backIv: ImageView
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityHeartrateDescBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ActivityHeartrateDescBinding {
            // attachToRoot is false so that inflate returns the layout's own root rather than
            // parent, because bind casts that root. parent is still passed so the root's layout_*
            // attributes become LayoutParams for it.
            val view = inflater.inflate(R.layout.activity_heartrate_desc, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): ActivityHeartrateDescBinding {
            val backIv = ViewBindings.findChildViewById<ImageView>(view, R.id.back_iv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_iv))
            return ActivityHeartrateDescBinding(view as NestedScrollView, backIv)
        }
    }
}
