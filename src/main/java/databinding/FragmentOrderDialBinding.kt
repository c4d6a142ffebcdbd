/*
 * Binds the order-dial fragment. inflate creates R.layout.fragment_order_dial, and bind wraps its
 * LinearLayout root with the one RecyclerView, found by id through the private find helper. That
 * helper throws NullPointerException carrying the id's resource name when the child is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.velraro.app.hwearpro.R

/**
 * View binding of R.layout.fragment_order_dial (root LinearLayout; children recycler_view (RecyclerView)).
 */
class FragmentOrderDialBinding(
    private val rootView: LinearLayout,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentOrderDialBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentOrderDialBinding {
            val view = inflater.inflate(R.layout.fragment_order_dial, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        /** Throws NullPointerException naming the first required view that is missing. */
        @JvmStatic
        fun bind(view: View): FragmentOrderDialBinding {
            // The root cast is the first argument, so a root that is not a LinearLayout throws
            // ClassCastException before the RecyclerView is looked up.
            return FragmentOrderDialBinding(
                view as LinearLayout,
                find(view, R.id.recycler_view)
            )
        }

        /**
         * T is inferred from the constructor slot the result fills, which here is the
         * RecyclerView.
         */
        private fun <T : View> find(view: View, id: Int): T =
            ViewBindings.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
