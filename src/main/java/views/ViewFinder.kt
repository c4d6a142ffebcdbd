package views

import android.view.View
import androidx.annotation.IdRes
import androidx.viewbinding.ViewBindings

/**
 * Looks up a view by id among the children of a binding's root view (the root itself is not
 * matched), as hand-written bindings do; null when the view is missing. Every member is the same
 * lookup under the name its callers use.
 */
object ViewFinder {

    @JvmStatic
    fun findChildViewById(@IdRes id: Int, view: View): View? = ViewBindings.findChildViewById<View>(view, id)

    @JvmStatic
    fun find(@IdRes id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findChildView(@IdRes id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findView(@IdRes id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findChild(@IdRes id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun findViewById(@IdRes id: Int, view: View): View? = findChildViewById(id, view)

    @JvmStatic
    fun b(@IdRes id: Int, view: View): View? = findChildViewById(id, view)

    /** The same lookup, typed by the caller. */
    @JvmStatic
    fun <T : View> findById(@IdRes id: Int, view: View): T? = ViewBindings.findChildViewById<T>(view, id)

    /** Typed forms of the lookups above, for callers that name the view type (`find<Button>(…)`). */
    @JvmStatic
    @JvmName("findChildViewByIdTyped")
    fun <T : View> findChildViewById(@IdRes id: Int, view: View): T? = ViewBindings.findChildViewById<T>(view, id)

    @JvmStatic
    @JvmName("findTyped")
    fun <T : View> find(@IdRes id: Int, view: View): T? = ViewBindings.findChildViewById<T>(view, id)

    @JvmStatic
    @JvmName("bTyped")
    fun <T : View> b(@IdRes id: Int, view: View): T? = ViewBindings.findChildViewById<T>(view, id)
}
