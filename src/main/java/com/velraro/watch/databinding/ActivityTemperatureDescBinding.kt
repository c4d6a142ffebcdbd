/*
 * Holds the activity_temperature_desc layout's NestedScrollView root and its back_iv image for
 * direct use. inflate creates the views, attaches them to parent only when asked, and hands them
 * to bind. bind's lookup and root cast decide whether a binding is returned at all.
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
 * View binding of R.layout.activity_temperature_desc (root NestedScrollView; children back_iv (ImageView)).
 */
class ActivityTemperatureDescBinding(
    private val rootView: NestedScrollView,
    @JvmField val backIv: ImageView
) : ViewBinding {
    override fun getRoot(): NestedScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTemperatureDescBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ActivityTemperatureDescBinding {
            val view = inflater.inflate(R.layout.activity_temperature_desc, parent, false)
            // addView without an index appends the view after any children the parent already has.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): ActivityTemperatureDescBinding {
            val backIv = ViewBindings.findChildViewById<ImageView>(view, R.id.back_iv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_iv))
            // A root of any type other than NestedScrollView raises ClassCastException here, after
            // back_iv has already been found.
            return ActivityTemperatureDescBinding(view as NestedScrollView, backIv)
        }
    }
}
