/*
 * Binds the sport_record_rv_item layout, a LinearLayout root with seven text views: calorie, date,
 * distance, distance unit, duration, pace and sport name. Either inflate overload ends in bind,
 * and bind also accepts a view inflated elsewhere. Each child is found by id through
 * ViewBindings.findChildViewById. An absent one aborts with a NullPointerException naming its
 * resource, so a binding built by bind holds no null child.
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
 * View binding of R.layout.sport_record_rv_item (root LinearLayout; children tv_calorie (TextView), tv_date (TextView), tv_distance (TextView), tv_distance_unit (TextView), tv_duration (TextView), tv_pace (TextView), tv_sport_name (TextView)).
 */
class SportRecordRvItemBinding(
    private val rootView: LinearLayout,
    @JvmField val tvCalorie: TextView,
    @JvmField val tvDate: TextView,
    @JvmField val tvDistance: TextView,
    @JvmField val tvDistanceUnit: TextView,
    @JvmField val tvDuration: TextView,
    @JvmField val tvPace: TextView,
    @JvmField val tvSportName: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SportRecordRvItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): SportRecordRvItemBinding {
            val view = inflater.inflate(R.layout.sport_record_rv_item, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): SportRecordRvItemBinding {
            // Several ids here, such as tv_calorie, tv_distance and tv_duration, are the same ones
            // the header binding uses. The search covers only this item's view, so the two layouts
            // can't pick up each other's children.
            val tvCalorie = ViewBindings.findChildViewById<TextView>(view, R.id.tv_calorie)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_calorie))
            val tvDate = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_date))
            val tvDistance = ViewBindings.findChildViewById<TextView>(view, R.id.tv_distance)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_distance))
            val tvDistanceUnit = ViewBindings.findChildViewById<TextView>(view, R.id.tv_distance_unit)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_distance_unit))
            val tvDuration = ViewBindings.findChildViewById<TextView>(view, R.id.tv_duration)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_duration))
            val tvPace = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pace)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_pace))
            val tvSportName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_sport_name)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_sport_name))
            // The cast to LinearLayout runs only after all seven lookups succeed, so a wrongly
            // rooted view fails with ClassCastException rather than with the missing-view message.
            return SportRecordRvItemBinding(view as LinearLayout, tvCalorie, tvDate, tvDistance, tvDistanceUnit, tvDuration, tvPace, tvSportName)
        }
    }
}
