/*
 * Gives the ECG measurement screen typed access to its back icon, circular progress view, right
 * icon, time row and two text views. inflate inflates activity_ecg, attaches it to parent only on
 * request and always passes the result to bind. bind resolves the six children by id in
 * declaration order and constructs the binding only once all of them exist, so a binding never
 * holds a missing view.
 */
package com.velraro.watch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R
import com.velraro.watch.view.CircleProgress

/**
 * View binding of R.layout.activity_ecg (root ConstraintLayout; children back_iv (ImageView), circle_progress_ecg (CircleProgress), iv_right (ImageView), line_time (LinearLayout), tv_time_sec (TextView), tv_zy_zs (TextView)).
 */
class ActivityEcgBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backIv: ImageView,
    @JvmField val circleProgressEcg: CircleProgress,
    @JvmField val ivRight: ImageView,
    @JvmField val lineTime: LinearLayout,
    @JvmField val tvTimeSec: TextView,
    @JvmField val tvZyZs: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityEcgBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ActivityEcgBinding {
            // Inflating with false keeps the inflated view as the return value; attaching through
            // the inflater would return parent instead.
            val view = inflater.inflate(R.layout.activity_ecg, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): ActivityEcgBinding {
            // Each lookup throws as soon as its view is missing, so later ids go unchecked; a
            // layout lacking both back_iv and iv_right reports only back_iv.
            val backIv = ViewBindings.findChildViewById<ImageView>(view, R.id.back_iv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.back_iv))
            val circleProgressEcg = ViewBindings.findChildViewById<CircleProgress>(view, R.id.circle_progress_ecg)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.circle_progress_ecg))
            val ivRight = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_right)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_right))
            val lineTime = ViewBindings.findChildViewById<LinearLayout>(view, R.id.line_time)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line_time))
            val tvTimeSec = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_sec)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_time_sec))
            val tvZyZs = ViewBindings.findChildViewById<TextView>(view, R.id.tv_zy_zs)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_zy_zs))
            // The root cast needs a ConstraintLayout; any other root type throws
            // ClassCastException after every child was found.
            return ActivityEcgBinding(view as ConstraintLayout, backIv, circleProgressEcg, ivRight, lineTime, tvTimeSec, tvZyZs)
        }
    }
}
