/*
 * Binds the fragment_heartrate_dim layout: a ScrollView root containing a date label, a line
 * chart, next and prev images, a RecyclerView and two text views. bind looks up the seven children
 * in order and casts the root. The two extra properties are getters returning tvTime and tvValue,
 * so both names reach the same TextView objects.
 */
package com.velraro.watch.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.github.mikephil.charting.charts.LineChart
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.fragment_heartrate_dim (root ScrollView; children dateTv (TextView), line_chart (LineChart), next (ImageView), prev (ImageView), recycler_view (RecyclerView), tv_time (TextView), tv_value (TextView)).
 */
class FragmentHeartrateDimBinding(
    private val rootView: ScrollView,
    @JvmField val dateTv: TextView,
    @JvmField val lineChart: LineChart,
    @JvmField val next: ImageView,
    @JvmField val prev: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tvTime: TextView,
    @JvmField val tvValue: TextView
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    /** The selected-point and result views under the names the screen's helpers use. */
    val tvSelectedDate: TextView get() = tvTime
    val tvSelectedValue: TextView get() = tvValue

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentHeartrateDimBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): FragmentHeartrateDimBinding {
            // Inflating with attachToRoot false returns the ScrollView itself, which bind then
            // casts; with true, the call would return parent instead.
            val view = inflater.inflate(R.layout.fragment_heartrate_dim, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): FragmentHeartrateDimBinding {
            val dateTv = ViewBindings.findChildViewById<TextView>(view, R.id.dateTv)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.dateTv))
            // The LineChart type comes from the imported charting package. A line_chart view of
            // another class fails with ClassCastException rather than the missing-view message.
            val lineChart = ViewBindings.findChildViewById<LineChart>(view, R.id.line_chart)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.line_chart))
            val next = ViewBindings.findChildViewById<ImageView>(view, R.id.next)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.next))
            val prev = ViewBindings.findChildViewById<ImageView>(view, R.id.prev)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prev))
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
            // tvTime and tvValue are the sixth and seventh lookups, so they are reported missing
            // only if the five earlier ids all resolve.
            val tvTime = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_time))
            val tvValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_value))
            // dateTv, tvTime and tvValue are all TextView arguments, so their order here must
            // match the constructor's, or the fields silently swap views.
            return FragmentHeartrateDimBinding(view as ScrollView, dateTv, lineChart, next, prev, recyclerView, tvTime, tvValue)
        }
    }
}
