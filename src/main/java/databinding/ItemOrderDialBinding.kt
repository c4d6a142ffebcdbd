/*
 * Binds the item_order_dial layout, a LinearLayout root holding an icon image and text views for
 * name, time, price and description. Both inflate overloads end in bind, and bind also accepts a
 * view inflated elsewhere. bind resolves every child through the shared find helper, so one absent
 * child stops construction with an exception instead of yielding a partly filled binding.
 */
package databinding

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
 * View binding of R.layout.item_order_dial (root LinearLayout; children icon (ImageView), name (TextView), time (TextView), price (TextView), desc (TextView)).
 */
class ItemOrderDialBinding(
    private val rootView: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val name: TextView,
    @JvmField val time: TextView,
    @JvmField val price: TextView,
    @JvmField val desc: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemOrderDialBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemOrderDialBinding {
            // The inflater never attaches here. The view is added below only on request, and with
            // a null parent nothing is attached even when attachToParent is true.
            val view = inflater.inflate(R.layout.item_order_dial, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Throws NullPointerException naming the first required view that is missing. */
        @JvmStatic
        fun bind(view: View): ItemOrderDialBinding {
            return ItemOrderDialBinding(
                view as LinearLayout,
                find(view, R.id.icon),
                find(view, R.id.name),
                find(view, R.id.time),
                find(view, R.id.price),
                find(view, R.id.desc)
            )
        }

        /**
         * Returns the child with this id, or throws with the id's resource name so the message
         * names the missing view.
         */
        private fun <T : View> find(view: View, id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
