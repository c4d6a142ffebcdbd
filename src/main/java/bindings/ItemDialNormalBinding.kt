/*
 * Builds the item_dial_normal row either by inflating the layout or by wrapping an existing view.
 * It then finds the dial image, name and status views by id.
 */
package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.item_dial_normal (root LinearLayout; children iv_dial (ImageView), tv_name (TextView), tv_status (TextView)).
 */
class ItemDialNormalBinding(
    private val rootView: LinearLayout,
    @JvmField val ivDial: ImageView,
    @JvmField val tvName: TextView,
    @JvmField val tvStatus: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemDialNormalBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemDialNormalBinding {
            // Inflates without attaching, so the parent only supplies layout params. The view is
            // added by hand on the next line; a null parent with attachToParent true adds nothing.
            val view = inflater.inflate(R.layout.item_dial_normal, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Throws NullPointerException naming the first required view that is missing. */
        @JvmStatic
        fun bind(view: View): ItemDialNormalBinding {
            // The root cast throws ClassCastException if the view is not a LinearLayout.
            return ItemDialNormalBinding(
                view as LinearLayout,
                find(view, R.id.iv_dial),
                find(view, R.id.tv_name),
                find(view, R.id.tv_status)
            )
        }

        /**
         * Searches only the children of the given view; on a miss, the exception names the id by
         * its resource name.
         */
        private fun <T : View> find(view: View, id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
