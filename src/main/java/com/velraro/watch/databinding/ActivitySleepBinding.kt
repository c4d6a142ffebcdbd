/*
 * Gives typed access to the activity_sleep layout: a ConstraintLayout root holding a back image, a
 * radio group, a description text and a ViewPager2. The inflate overloads create the tree and pass
 * it to bind. bind resolves the four children by id in a fixed order and then casts the root, so
 * any binding it returns holds all four.
 */
package com.velraro.watch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.activity_sleep (root ConstraintLayout; children back_iv (ImageView), radioGroup (RadioGroup), tv_desc (TextView), viewPager (ViewPager2)).
 */
class ActivitySleepBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backIv: ImageView,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val tvDesc: TextView,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySleepBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ActivitySleepBinding {
            val view = inflater.inflate(R.layout.activity_sleep, parent, false)
            // When attachToParent is true but parent is null, the safe call skips the add and the
            // view is returned unattached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): ActivitySleepBinding {
            // Children are looked up in the order back_iv, radioGroup, tv_desc, viewPager, and the
            // first miss throws. For example, a layout lacking both tv_desc and viewPager reports
            // only tv_desc.
            val backIv = ViewBindings.findChildViewById<ImageView>(view, R.id.back_iv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_iv))
            val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroup)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.radioGroup))
            val tvDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_desc)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_desc))
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
            // The root cast comes after all lookups, so a root that is not a ConstraintLayout
            // fails with ClassCastException only once every child was found.
            return ActivitySleepBinding(view as ConstraintLayout, backIv, radioGroup, tvDesc, viewPager)
        }
    }
}
