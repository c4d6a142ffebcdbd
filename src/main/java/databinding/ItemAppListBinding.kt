/*
 * Binds one app list row. inflate creates R.layout.item_applist, and bind wraps its RelativeLayout
 * root with the app icon, the name and a switch. Children are found through the private find
 * helper, which throws NullPointerException naming the first missing id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.item_applist (root RelativeLayout; children iv_app_icon (ImageView), tv_app_name (TextView), common_switch (SwitchCompat)).
 */
class ItemAppListBinding(
    private val rootView: RelativeLayout,
    @JvmField val ivAppIcon: ImageView,
    @JvmField val tvAppName: TextView,
    @JvmField val commonSwitch: SwitchCompat
) : ViewBinding {
    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemAppListBinding = inflate(inflater, null, false)

        /**
         * Inflates with the parent for layout parameters but unattached, then adds the view only
         * when attachToParent is true and the parent is non-null.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemAppListBinding {
            val view = inflater.inflate(R.layout.item_applist, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Throws NullPointerException naming the first required view that is missing. */
        @JvmStatic
        fun bind(view: View): ItemAppListBinding {
            // Arguments evaluate left to right: the root cast first, then the icon, name and
            // switch, so a missing icon is reported even when the switch is also absent.
            return ItemAppListBinding(
                view as RelativeLayout,
                find(view, R.id.iv_app_icon),
                find(view, R.id.tv_app_name),
                find(view, R.id.common_switch)
            )
        }

        private fun <T : View> find(view: View, id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
