/*
 * Binds the sport_record_rv_head layout, a LinearLayout root with five text views: calorie, count,
 * distance, distance title and duration. inflate creates the layout without attaching it, adds it
 * to a parent on request, and hands the view to bind. bind resolves the children one after another
 * and constructs the binding only once all five exist, so callers get either every view or an
 * exception.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.sport_record_rv_head (root LinearLayout; children tv_calorie (TextView), tv_count (TextView), tv_distance (TextView), tv_distance_title (TextView), tv_duration (TextView)).
 */
class SportRecordRvHeadBinding(
    private val rootView: LinearLayout,
    @JvmField val tvCalorie: TextView,
    @JvmField val tvCount: TextView,
    @JvmField val tvDistance: TextView,
    @JvmField val tvDistanceTitle: TextView,
    @JvmField val tvDuration: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SportRecordRvHeadBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): SportRecordRvHeadBinding {
            val view = inflater.inflate(R.layout.sport_record_rv_head, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): SportRecordRvHeadBinding {
            // Lookups run in declaration order. When several children are absent, the exception
            // names the first one, so tv_calorie is reported before tv_count.
            val tvCalorie = ViewBindings.findChildViewById<TextView>(view, R.id.tv_calorie)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_calorie))
            val tvCount = ViewBindings.findChildViewById<TextView>(view, R.id.tv_count)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_count))
            val tvDistance = ViewBindings.findChildViewById<TextView>(view, R.id.tv_distance)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_distance))
            val tvDistanceTitle = ViewBindings.findChildViewById<TextView>(view, R.id.tv_distance_title)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_distance_title))
            val tvDuration = ViewBindings.findChildViewById<TextView>(view, R.id.tv_duration)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_duration))
            // The root cast comes last, so a root that isn't a LinearLayout raises
            // ClassCastException rather than the missing-view message.
            return SportRecordRvHeadBinding(view as LinearLayout, tvCalorie, tvCount, tvDistance, tvDistanceTitle, tvDuration)
        }
    }
}
