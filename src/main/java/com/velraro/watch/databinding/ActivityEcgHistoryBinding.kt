/*
 * Binds the ECG history screen: a back icon, a RadioGroup and a ViewPager2 under a
 * ConstraintLayout root. inflate builds activity_ecg_history and forwards it to bind, which
 * resolves the three children by id, throws on the first missing one, then wraps them with the
 * root.
 */
package com.velraro.watch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.activity_ecg_history (root ConstraintLayout; children back_iv (ImageView), radioGroup (RadioGroup), viewPager (ViewPager2)).
 */
class ActivityEcgHistoryBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backIv: ImageView,
    @JvmField val radioGroup: RadioGroup,
    @JvmField val viewPager: ViewPager2
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEcgHistoryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ActivityEcgHistoryBinding {
            // parent only supplies layout params here; false keeps the inflated view, not parent,
            // as the value bind receives.
            val view = inflater.inflate(R.layout.activity_ecg_history, parent, false)
            // A null parent makes attachToParent have no effect.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): ActivityEcgHistoryBinding {
            val backIv = ViewBindings.findChildViewById<ImageView>(view, R.id.back_iv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_iv))
            val radioGroup = ViewBindings.findChildViewById<RadioGroup>(view, R.id.radioGroup)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.radioGroup))
            val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPager)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.viewPager))
            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // after all three children are found.
            return ActivityEcgHistoryBinding(view as ConstraintLayout, backIv, radioGroup, viewPager)
        }
    }
}
