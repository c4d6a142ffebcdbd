/*
 * View binding of the drink-water reminder screen: thirteen child views under a LinearLayout root.
 * inflate inflates the layout without attaching, adds it to the parent only when asked, and hands
 * the root to bind. bind finds each child by id through find and passes them to the constructor in
 * declaration order. A missing child stops construction with a NullPointerException.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.activity_drink_water_reminder (root LinearLayout; children fl_back (FrameLayout), common_switch (SwitchCompat), rl_interval (RelativeLayout), rl_start_time (RelativeLayout), rl_end_time (RelativeLayout), rl_not_disturb_start_time (RelativeLayout), rl_not_disturb_end_time (RelativeLayout), tv_interval (TextView), tv_start_time (TextView), tv_end_time (TextView), tv_not_disturb_start_time (TextView), tv_not_disturb_end_time (TextView), tv_ok (TextView)).
 */
class ActivityDrinkWaterReminderBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val commonSwitch: SwitchCompat,
    @JvmField val rlInterval: RelativeLayout,
    @JvmField val rlStartTime: RelativeLayout,
    @JvmField val rlEndTime: RelativeLayout,
    @JvmField val rlNotDisturbStartTime: RelativeLayout,
    @JvmField val rlNotDisturbEndTime: RelativeLayout,
    @JvmField val tvInterval: TextView,
    @JvmField val tvStartTime: TextView,
    @JvmField val tvEndTime: TextView,
    @JvmField val tvNotDisturbStartTime: TextView,
    @JvmField val tvNotDisturbEndTime: TextView,
    @JvmField val tvOk: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityDrinkWaterReminderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityDrinkWaterReminderBinding {
            val view = inflater.inflate(R.layout.activity_drink_water_reminder, parent, false)
            // The safe call skips the add when parent is null, so attachToParent true with no
            // parent still returns a binding whose view is not attached anywhere.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Throws NullPointerException naming the first required view that is missing. */
        @JvmStatic
        fun bind(view: View): ActivityDrinkWaterReminderBinding {
            // The cast throws ClassCastException if the root is not a LinearLayout. The arguments
            // are evaluated top to bottom, so when several ids are missing the first one in this
            // list is the one reported.
            return ActivityDrinkWaterReminderBinding(
                view as LinearLayout,
                find(view, R.id.fl_back),
                find(view, R.id.common_switch),
                find(view, R.id.rl_interval),
                find(view, R.id.rl_start_time),
                find(view, R.id.rl_end_time),
                find(view, R.id.rl_not_disturb_start_time),
                find(view, R.id.rl_not_disturb_end_time),
                find(view, R.id.tv_interval),
                find(view, R.id.tv_start_time),
                find(view, R.id.tv_end_time),
                find(view, R.id.tv_not_disturb_start_time),
                find(view, R.id.tv_not_disturb_end_time),
                find(view, R.id.tv_ok)
            )
        }

        /**
         * T is inferred from the constructor parameter each call fills, so one helper serves every
         * view type. A null lookup becomes the exception, and getResourceName turns the int id
         * into its package:id/name form for the message.
         */
        private fun <T : View> find(view: View, id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
