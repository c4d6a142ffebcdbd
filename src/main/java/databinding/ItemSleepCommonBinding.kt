/*
 * Binds the item_sleep_common layout, a FrameLayout root with an icon image and name and value
 * text views. The inflate overloads inflate the layout and then call bind. bind looks the three
 * children up by id in a fixed order and builds the binding only when all of them are found; it
 * works the same on a view inflated elsewhere.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.item_sleep_common (root FrameLayout; children iv_icon (ImageView), tv_name (TextView), tv_value (TextView)).
 */
class ItemSleepCommonBinding(
    private val rootView: FrameLayout,
    @JvmField val ivIcon: ImageView,
    @JvmField val tvName: TextView,
    @JvmField val tvValue: TextView
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemSleepCommonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ItemSleepCommonBinding {
            // Passing false makes inflate return the layout's own root rather than the parent.
            // Attaching happens on the next line, only when asked and only when a parent exists.
            val view = inflater.inflate(R.layout.item_sleep_common, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Looks up every child; a missing one is reported by its resource name. */
        @JvmStatic
        fun bind(view: View): ItemSleepCommonBinding {
            val ivIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_icon)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_icon))
            val tvName = ViewBindings.findChildViewById<TextView>(view, R.id.tv_name)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name))
            val tvValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_value)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_value))
            // The root is cast only after all three lookups succeed, so a root that isn't a
            // FrameLayout fails here with ClassCastException rather than with the missing-view
            // message.
            return ItemSleepCommonBinding(view as FrameLayout, ivIcon, tvName, tvValue)
        }
    }
}
