/*
 * View binding for the home fragment layout. inflate builds the view tree from
 * R.layout.fragment_home, and bind looks up each of the seven child views by id and wraps them
 * together with the root. Callers then reach these views through the public fields instead of
 * searching the tree. If the layout lacks any of the ids, binding fails right away rather than
 * when the view is first used.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R
import com.velraro.watch.view.CircularProgressView

/**
 * View binding of R.layout.fragment_home (root LinearLayout; children circle_progress_view (CircularProgressView), home_top_rl (RelativeLayout), recycler_view (RecyclerView), rest_step (TextView), step (TextView), swipe_refresh (SwipeRefreshLayout), tv_title (TextView)).
 */
class HomeBinding(
    private val rootView: LinearLayout,
    @JvmField val circleProgressView: CircularProgressView,
    @JvmField val homeTopRl: RelativeLayout,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val restStep: TextView,
    @JvmField val step: TextView,
    @JvmField val swipeRefresh: SwipeRefreshLayout,
    @JvmField val tvTitle: TextView
) : ViewBinding {
    /**
     * The root is typed LinearLayout because bind casts the inflated view to that class.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * Inflates with no parent and no attaching; the layout's root layout params are then not
         * resolved against any container.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): HomeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): HomeBinding {
            // Passing false makes inflate return the layout's own root, not the parent, which bind
            // needs for its LinearLayout cast; attaching is done separately just below.
            val view = inflater.inflate(R.layout.fragment_home, parent, false)
            // If attachToParent is true but parent is null, the view is quietly left unattached.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): HomeBinding {
            // Each lookup searches the view's descendants by id. The first id not found stops
            // binding with a NullPointerException that names the id's resource name.
            val circleProgressView = ViewBindings.findChildViewById<CircularProgressView>(view, R.id.circle_progress_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.circle_progress_view))
            val homeTopRl = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.home_top_rl)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.home_top_rl))
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler_view))
            val restStep = ViewBindings.findChildViewById<TextView>(view, R.id.rest_step)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.rest_step))
            val step = ViewBindings.findChildViewById<TextView>(view, R.id.step)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.step))
            val swipeRefresh = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.swipe_refresh))
            val tvTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_title)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title))
            // This cast throws ClassCastException if the layout's root is not a LinearLayout.
            return HomeBinding(view as LinearLayout, circleProgressView, homeTopRl, recyclerView, restStep, step, swipeRefresh, tvTitle)
        }
    }
}
